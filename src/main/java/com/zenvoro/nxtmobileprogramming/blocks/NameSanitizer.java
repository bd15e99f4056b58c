/*
 * Rewrites a title one char at a time. Turkish letters become their plain ASCII base letter, the
 * listed punctuation marks are removed, and every other character, including spaces, is kept.
 * Example: "Şekil (1).txt" becomes "Sekil 1txt". A null title throws NullPointerException, and an
 * empty one returns an empty string.
 */
package com.zenvoro.nxtmobileprogramming.blocks;

public class NameSanitizer
{
    public String sanitize(String title)
    {
        String newTitle="";
        for(int i=0; i<=title.length()-1; i++)
        {
            // substring(i, i+1) yields one UTF-16 char. A character outside the Basic Multilingual
            // Plane therefore passes as two halves that match no case and are appended unchanged.
            String ch = title.substring(i, i+1);

            switch (ch)
            {
                case "ı": ch = "i"; break;
                case "İ": ch = "I"; break;
                case "ç": ch = "c"; break;
                case "Ç": ch = "C"; break;
                case "ş": ch = "s"; break;
                case "Ş": ch = "S"; break;
                case "ğ": ch = "g"; break;
                case "Ğ": ch = "G"; break;
                case "ö": ch = "o"; break;
                case "Ö": ch = "O"; break;
                case "ü": ch = "u"; break;
                case "Ü": ch = "U"; break;
                case "?": ch = ""; break;
                case "(": ch = ""; break;
                case ")": ch = ""; break;
                case "%": ch = ""; break;
                case "=": ch = ""; break;
                case "&": ch = ""; break;
                case "^": ch = ""; break;
                case ".": ch = ""; break;
                case "/": ch = ""; break;
                case "*": ch = ""; break;
                case "!": ch = ""; break;
                case "'": ch = ""; break;
                case "{": ch = ""; break;
                case "}": ch = ""; break;
                case "[": ch = ""; break;
                case "]": ch = ""; break;
                case "+": ch = ""; break;
                case "-": ch = ""; break;
                default: break;
            }

            newTitle = newTitle+ch;
        }
        return newTitle;
    }
}
