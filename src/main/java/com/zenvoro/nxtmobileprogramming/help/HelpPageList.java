/*
 * Builds the fixed, ordered set of help pages, one HelpPage per help fragment, with ids "1"
 * through "12", each being its list position plus one. The list and its fragment instances are
 * created once per HelpPageList and returned as is by getPages.
 */
package com.zenvoro.nxtmobileprogramming.help;

import java.util.ArrayList;

public class HelpPageList
{
    private ArrayList<HelpPage> helpPageList;

    public HelpPageList()
    {
        // Oluşturuluyor.
        helpPageList = new ArrayList<HelpPage>();

        // Elemanları ekliyoruz.
        helpPageList.add(new HelpPage("1", new HomeHelpFragment()));
        helpPageList.add(new HelpPage("2", new SensorsHelpFragment()));
        helpPageList.add(new HelpPage("3", new SaveFileHelpFragment()));
        helpPageList.add(new HelpPage("4", new PlusMenuHelpFragment()));
        helpPageList.add(new HelpPage("5", new OpenFileHelpFragment()));
        helpPageList.add(new HelpPage("6", new ObjectsHelpFragment()));
        helpPageList.add(new HelpPage("7", new MotorHelpFragment()));
        helpPageList.add(new HelpPage("8", new LoopHelpFragment()));
        helpPageList.add(new HelpPage("9", new IfElseHelpFragment()));
        helpPageList.add(new HelpPage("10", new ExampleHelpFragment()));
        helpPageList.add(new HelpPage("11", new TrashHelpFragment()));
        helpPageList.add(new HelpPage("12", new BluetoothHelpFragment()));
    }

    /**
     * Returns the list itself, so every call hands back the same fragment objects.
     */
    public ArrayList<HelpPage> getPages() {
        return helpPageList;
    }
}
