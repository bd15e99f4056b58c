/*
 * Runs the block-programming screen. Toolbar buttons add block views to a scalable GridLayout
 * panel, a right-hand dialog saves and reopens projects and manages the Bluetooth link, and the
 * run button sends the panel's blocks to the brick. GetSelectedLayout decides where a new block
 * goes by following highlighted loop and if/else blocks and the factory's selectedKind, so the
 * highlight color on a block acts as the insertion cursor. Saving turns the panel into a string
 * through the serializer. Opening parses that string in addblocks, which rebuilds the blocks one
 * at a time through the same insertion path and then fills in their settings. The slider, pinch
 * gestures and saved projects all read and write the panel zoom.
 */
package com.zenvoro.nxtmobileprogramming;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.PopupMenu;
import android.view.ContextMenu;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.zenvoro.nxtmobileprogramming.blocks.NameSanitizer;
import com.zenvoro.nxtmobileprogramming.blocks.LayoutReader;
import com.zenvoro.nxtmobileprogramming.blocks.SpinnerFactory;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.ArrayList;

/**
 * Most handlers wrap their work in try blocks with empty catches, so a failure ends that step
 * without a message unless the catch shows a toast. The helper objects below are built during
 * field initialization with this activity as their argument, before onCreate runs.
 */
public class MainActivity extends AppCompatActivity {
    // View referansları
    private TextView txtOpenedProjectName;
    /**
     * Phone battery percentage. batteryReceiver computes it and copies it into batteryProgressBar;
     * it stays 0 until the receiver first runs.
     */
    private int batteryLevel;
    private ProgressBar batteryProgressBar;
    private Button runButton, loopButton, ifElseButton, motorButton, waitButton,
            mesafesensoruButton, dokunmasensoruButton, isiksensoruButton,
            sessensoruButton, copkutusuButton, speakButton, screenButton,
            stopButton, batteryButton, countButton, btnrnxtbuttons, randomButton,
            plusButton, startButton;
    /**
     * Root background of the screen. initViews registers it for the long-press context menu, and
     * onContextItemSelected switches its background between light gray and an image.
     */
    private RelativeLayout layoutbackground;
    /**
     * The program panel. Top-level blocks are its GridLayout children. It is the root for
     * GetSelectedLayout, removing, the serializer and runBlocks, and every zoom change scales it.
     * It is assigned in initViews, so it is null until onCreate has called that.
     */
    public GridLayout ortaAltLinear;
    
    // Yardımcı sınıflar
    private com.zenvoro.nxtmobileprogramming.data.NxtRecordDatabase database = new com.zenvoro.nxtmobileprogramming.data.NxtRecordDatabase(this);
    /**
     * Supplies the command bytes for the battery query, stop-all and per-port input mode that are
     * sent through bluetoothHelper.
     */
    private com.zenvoro.nxtmobileprogramming.blocks.CommandBuilder commandBuilder = new com.zenvoro.nxtmobileprogramming.blocks.CommandBuilder();
    /**
     * Builds the condition spinners that addblocks places in loop and if/else blocks when a
     * project is reopened.
     */
    private com.zenvoro.nxtmobileprogramming.blocks.SpinnerFactory gelismisSecenekleriListe = new SpinnerFactory(this);
    /**
     * Creates every block view. It also holds selectedKind and selectionState, which this class
     * reads and writes: selectedKind 1 or 2 picks which if/else branch receives new blocks, and 0
     * makes GetSelectedLayout pass if/else blocks over.
     */
    private com.zenvoro.nxtmobileprogramming.blocks.BlockViewFactory blockViewFactory = new com.zenvoro.nxtmobileprogramming.blocks.BlockViewFactory(this);
    private com.zenvoro.nxtmobileprogramming.blocks.BlockHelper blockHelper = new com.zenvoro.nxtmobileprogramming.blocks.BlockHelper(this);

    /**
     * getBlockType classifies a block view; the checks in this class treat 6 as a loop and 7 as an
     * if/else.
     */
    private LayoutReader layoutReader = new LayoutReader(this);
    /**
     * Holds the Bluetooth link. getBluetoothState is treated as 1 for on and 0 for off, socket
     * stays null until a device is connected, and runBlocks walks the panel to send the program.
     */
    private NxtBluetooth bluetoothHelper = new NxtBluetooth(this);
    /**
     * Turns the panel into the comma-separated string that is stored with a project and later
     * parsed by addblocks.
     */
    private com.zenvoro.nxtmobileprogramming.data.LayoutSerializer layoutSerializer = new com.zenvoro.nxtmobileprogramming.data.LayoutSerializer(this);
    /**
     * Cleans the typed project name before it is used as the record key.
     */
    private NameSanitizer projectNameHelper = new NameSanitizer();
    
    // Ad referansları
    private InterstitialAd yardimAd;
    /**
     * Interstitial shown before running. Its listener in onCreate runs the program when the ad
     * closes. yardimAd plays the same part in front of the help screen.
     */
    private InterstitialAd calistirAd;

    /**
     * Static analytics handle and tracker, set in onCreate and kept for the life of the process.
     */
    public static GoogleAnalytics analytics;
    public static Tracker tracker;
    /**
     * Adapter and list behind the open-project dialog. Both are rebuilt each time that dialog is
     * opened.
     */
    private com.zenvoro.nxtmobileprogramming.blocks2.BlockAdapter adapter;
    private com.zenvoro.nxtmobileprogramming.blocks2.BlockList recordList;
    /**
     * Cleared at the start of every run by runProgram.
     */
    ArrayList<Integer> phoneblockids = new ArrayList<Integer>();
    /**
     * Only the slider and a reopened project change this. Pinch zoom changes zoomScale alone, so a
     * saved project stores the last slider position, not a pinch result.
     */
    private int zoomProgress = 100;
    /**
     * Scale factor applied to both axes of the panel. The slider and reopened projects set it to
     * one of the tenths from 0.1 to 1.0, and pinch zoom multiplies it within 0.1 to 1.5. It is a
     * boxed Float that is unboxed in the == checks of ShowDialog.
     */
    private Float zoomScale = 1.0f;
    /**
     * Receives every touch passed on by onTouchEvent; its PinchZoomListener rescales the panel.
     */
    ScaleGestureDetector mScaleDetector;
    Matrix matrix = new Matrix();
    /**
     * Focus point of the last pinch, written by onScale.
     */
    float focusX = 0, focusY = 0;

    // Blok görünümlerini oluşturmak için yardımcı metod
    private View createBlockView(String blockType, Integer rowLayout, Integer orientation) {
        // Picks the factory method from the block type. Any type not listed, such as MOTOR or the
        // four sensor types, goes to createSensorBlock together with the orientation. The
        // comparisons use ==, and the callers here pass the same string literals. rowLayout is the
        // current child count of the target layout, which is the index the new block will take.
        if (blockType == "LOOP") {
            return blockViewFactory.createLoopBlock(MainActivity.this, rowLayout);
        } else if (blockType == "İFELSE") {
            return blockViewFactory.createIfElseBlock(MainActivity.this, rowLayout);
        } else if (blockType == "WAİT") {
            return blockViewFactory.createWaitBlock(MainActivity.this, rowLayout);
        } else if (blockType == "SOUND") {
            return blockViewFactory.createSoundBlock(MainActivity.this, rowLayout);
        } else if (blockType == "STOP") {
            return blockViewFactory.createStopBlock(MainActivity.this, rowLayout);
        } else if (blockType == "EKRAN") {
            return blockViewFactory.createScreenBlock(MainActivity.this, rowLayout);
        } else if (blockType == "COUNT") {
            return blockViewFactory.createCountBlock(MainActivity.this, rowLayout);
        } else {
            // MOTOR, U_SENSOR, T_SENSOR, S_SENSOR and L_SENSOR all end here, and only this factory
            // call receives the orientation.
            return blockViewFactory.createSensorBlock(MainActivity.this, blockType, rowLayout, orientation);
        }
    }

    // Yeni bloğun ekleneceği aktif layoutu döndüren metod
    private GridLayout GetSelectedLayout(GridLayout _mainlayouttest) {
        // Returns the given layout unless a highlighted container is found inside it. Every child
        // is visited, so when several highlighted containers sit at one level, the last one wins.
        // A highlighted loop sends the search into its body at child 0 of child 0 of child 0. A
        // highlighted if/else sends it into branch 0 or branch 2 of its branch container,
        // following selectedKind. Example: a panel holding a highlighted loop with nothing
        // highlighted inside returns that loop's body.
        GridLayout return_mainlayout = _mainlayouttest;

        // Panel içindeki blokları 1'er 1'er kontrol et
        for (int f = 0; f <= _mainlayouttest.getChildCount() - 1; f++) {
            // Sadece GridLayout olan blokları kontrol et
            if (_mainlayouttest.getChildAt(f) instanceof GridLayout) {
                //Panel içindeki bloğu aldık
                GridLayout blokLayout = (GridLayout) _mainlayouttest.getChildAt(f);
                // eğer ki kontrol edilen GridLayout nesnesi loop bloğuysa
                if (layoutReader.getBlockType(this,blokLayout) == 6) {
                    //bu bloğun tıklanmış olup olmadığını kontrol ediyoruz
                    if (((ColorDrawable) blokLayout.getBackground()).getColor() == getResources().getColor(R.color.TIKLANAN_NESNE)) {
                        //Tıklanan döngü bloğunun iç layoutunda aramaya devam ediyoruz
                        return_mainlayout = GetSelectedLayout((GridLayout) ((GridLayout) ((GridLayout) blokLayout.getChildAt(0)).getChildAt(0)).getChildAt(0));
                    }
                    //kontrol edilen eleman ifelse mi
                } else if (layoutReader.getBlockType(this,blokLayout) == 7) {
                    //Eğer tıklanan bir blok varsa
                    if (((ColorDrawable) blokLayout.getBackground()).getColor() == getResources().getColor(R.color.TIKLANAN_NESNE)) {
                        // The branch container holds branch 0, a middle child at 1, and branch 2.
                        // The same layout is used by removing and by the 71 case of addblocks.
                        GridLayout gridLayout_alt = (GridLayout) ((GridLayout) ((GridLayout) blokLayout.getChildAt(0)).getChildAt(0)).getChildAt(1);
                        // With selectedKind 0 neither branch is chosen, and the search result
                        // stays as it was before this if/else.
                        if (blockViewFactory.selectedKind == 1) {
                            return_mainlayout = GetSelectedLayout((GridLayout) gridLayout_alt.getChildAt(0));
                        } else if (blockViewFactory.selectedKind == 2) {
                            return_mainlayout = GetSelectedLayout((GridLayout) gridLayout_alt.getChildAt(2));
                        }
                    }
                }
            }
        }
        //Yukarıdaki işlemden çıkan layoutu döndürüyoruz
        return return_mainlayout;
    }

    /**
     * Builds and shows the right-hand tools dialog from dialog_design. It holds the zoom slider,
     * the open and save buttons, the connection button, the help button, the build-guide tile and
     * the accelerometer tile. Handlers are attached before show, and any exception while building
     * the dialog is swallowed, so nothing appears.
     */
    private void ShowDialog(int effect, String effectname) {
        // Alert Dialog Oluşturuyoruz
        try {
            // The wrapped context applies the DialogSlideAnim style to the dialog.
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(new ContextThemeWrapper(MainActivity.this, R.style.DialogSlideAnim));

            LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Design dialog layout id getiriyoruz
            View view = mInflater.inflate(R.layout.dialog_design, null);

            // Relativelayout'un içine erişiyoruz
            RelativeLayout relativelayout = (RelativeLayout) view;
            // Kayıt aç, kaydet butonlarını tanıyoruz
            Button btnKayitAC = (Button) relativelayout.findViewById(R.id.btnOpen);
            Button btnKayit = (Button) relativelayout.findViewById(R.id.btnKayit);

            //Zoom bar özellikleri
            SeekBar zoomSeekBar = (SeekBar) relativelayout.findViewById(R.id.seekBarDistance);

            //Yeniden boyutlandırmada seekbar da etkinin ne olduğunu belirleyebilmek için
            if (zoomScale == 0.1f) {
                // Places the slider at the current scale: each tenth from 0.1 to 1.0 maps to
                // progress 10 to 100. Any other zoomScale, such as 0.88 after a pinch, matches no
                // branch, and the slider keeps the progress set in the layout.
                zoomSeekBar.setProgress(10);
            } else if (zoomScale == 0.2f) {
                zoomSeekBar.setProgress(20);
            } else if (zoomScale == 0.3f) {
                zoomSeekBar.setProgress(30);
            } else if (zoomScale == 0.4f) {
                zoomSeekBar.setProgress(40);
            } else if (zoomScale == 0.5f) {
                zoomSeekBar.setProgress(50);
            } else if (zoomScale == 0.6f) {
                zoomSeekBar.setProgress(60);
            } else if (zoomScale == 0.7f) {
                zoomSeekBar.setProgress(70);
            } else if (zoomScale == 0.8f) {
                zoomSeekBar.setProgress(80);
            } else if (zoomScale == 0.9f) {
                zoomSeekBar.setProgress(90);
            } else if (zoomScale == 1.0f){
                zoomSeekBar.setProgress(100);
            }


            // Each change maps the progress into a band of ten and applies that scale at once.
            // Trace: 73 falls in 71 to 80 and gives 0.8; 95 gives 1.0; 15 gives 0.2, and so does
            // 5. Only a progress outside 1 to 100, such as 0, reaches the final else and gives
            // 0.1.
            zoomSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    float zoomscalee = 0.2f;
                    if (seekBar.getProgress() > 90 && seekBar.getProgress() <= 100) {
                        zoomscalee = 1.0f;
                        // zoomProgress keeps the slider position, not the scale. It starts at
                        // 100 and is reused when a project is saved or opened.
                        zoomProgress = seekBar.getProgress();
                    } else if (seekBar.getProgress() > 80 && seekBar.getProgress() < 91) {
                        zoomscalee = 0.9f;
                        zoomProgress = seekBar.getProgress();
                    } else if (seekBar.getProgress() > 70 && seekBar.getProgress() < 81) {
                        zoomscalee = 0.8f;
                        zoomProgress = seekBar.getProgress();
                    } else if (seekBar.getProgress() > 60 && seekBar.getProgress() < 71) {
                        zoomscalee = 0.7f;
                        zoomProgress = seekBar.getProgress();
                    } else if (seekBar.getProgress() > 50 && seekBar.getProgress() < 61) {
                        zoomscalee = 0.6f;
                        zoomProgress = seekBar.getProgress();
                    } else if (seekBar.getProgress() > 40 && seekBar.getProgress() < 51) {
                        zoomscalee = 0.5f;
                        zoomProgress = seekBar.getProgress();
                    } else if (seekBar.getProgress() > 30 && seekBar.getProgress() < 41) {
                        zoomscalee = 0.4f;
                        zoomProgress = seekBar.getProgress();
                    } else if (seekBar.getProgress() > 20 && seekBar.getProgress() < 31) {
                        zoomscalee = 0.3f;
                        zoomProgress = seekBar.getProgress();
                    } else if (seekBar.getProgress() > 10 && seekBar.getProgress() < 21) {
                        zoomscalee = 0.2f;
                        zoomProgress = seekBar.getProgress();
                    } else if (seekBar.getProgress() > 0 && seekBar.getProgress() < 11){
                        zoomscalee = 0.2f;
                        zoomProgress = seekBar.getProgress();
                    } else {
                        zoomscalee = 0.1f;
                        zoomProgress = seekBar.getProgress();
                    }
                    // Both axes get the same factor so blocks keep their proportions. Scaling
                    // changes only how the panel is drawn, not its children.
                    zoomScale = zoomscalee;
                    ortaAltLinear.setScaleX(zoomScale);
                    ortaAltLinear.setScaleY(zoomScale);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {}

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {}
            });


            // Kayıt kontrol metnini tanıttık
            final TextView txtKayitKontrol = (TextView) relativelayout.findViewById(R.id.txt_kayitkontrol);

            // Opens a second right-hand dialog listing saved projects. loadRecords with mode 1 and
            // an empty string gives the list behind the rows. With mode 2 and a name it gives that
            // project's data: element 0 is read as the serialized blocks and element 1 as the
            // slider position.
            btnKayitAC.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Kayıtlı projelerin listesini getiriyoruz
                    String kayitkontrol = "";
                    ArrayList<String> kayitlarim = new ArrayList<String>();
                    kayitlarim.clear();

                    kayitlarim = database.loadRecords(1,kayitkontrol);
                    //İlgili arayüzü getiriyoruz
                    AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this);
                    LayoutInflater inflater = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View dialogView = inflater.inflate(R.layout.kayit_ac, null);
                    LinearLayout dialogLayout = (LinearLayout) dialogView;
                    // Recordleri göstermek için listview kullandık kayıtların yazılacağı listview
                    ListView kayitlarListView = (ListView) dialogLayout.findViewById(R.id.list_kayitac);

                    recordList = new com.zenvoro.nxtmobileprogramming.blocks2.BlockList(kayitlarim);
                    adapter = new com.zenvoro.nxtmobileprogramming.blocks2.BlockAdapter(MainActivity.this, recordList);
                    kayitlarListView.setAdapter(adapter);
                    // Tapping a row loads the project named by that row's text, replacing
                    // everything on the panel.
                    kayitlarListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                            // Proje açma
                            int projectid = i + 1; // Dizi 0dan başladığı için proje idsi doğru bir şekilde getirmek için artırıyoruz.
                            String projectname;
                            GridLayout layout;
                            //Hangi proje seçilirse o projenin içerisindeki verileri ekrana basılıyor
                            LinearLayout ilgiliveri = (LinearLayout) view;
                            TextView pname = (TextView) ilgiliveri.findViewById(R.id.kayitactextdesignid);
                            projectname = pname.getText().toString();
                            // A row reading "not found" opens nothing and only resets the label to
                            // default.
                            if (projectname.equals("not found")) {
                                txtOpenedProjectName.setText("default");
                            } else {
                                txtOpenedProjectName.setText(projectname);
                                // Seçilen projenin kayıtlı verilerini almak
                                String lastloadedproject = database.loadRecords(2,projectname).get(0).toString();
                                String seekdeger = database.loadRecords(2,projectname).get(1).toString();
                                zoomProgress = Integer.valueOf(seekdeger);
                                //Zoom işlemleri
                                if (zoomProgress > 90 && zoomProgress <= 100) {
                                    zoomScale = 1.0f;
                                } else if (zoomProgress > 80 && zoomProgress < 91) {
                                    zoomScale = 0.9f;
                                } else if (zoomProgress > 70 && zoomProgress < 81) {
                                    zoomScale = 0.8f;
                                } else if (zoomProgress > 60 && zoomProgress < 71) {
                                    zoomScale = 0.7f;
                                } else if (zoomProgress > 50 && zoomProgress < 61) {
                                    zoomScale = 0.6f;
                                } else if (zoomProgress > 40 && zoomProgress < 51) {
                                    zoomScale = 0.5f;
                                } else if (zoomProgress > 30 && zoomProgress < 41) {
                                    zoomScale = 0.4f;
                                } else if (zoomProgress > 20 && zoomProgress < 31) {
                                    zoomScale = 0.3f;
                                } else if (zoomProgress > 10 && zoomProgress < 21) {
                                    zoomScale = 0.2f;
                                } else if (zoomProgress > 0 && zoomProgress < 11) {
                                    zoomScale = 0.2f;
                                }
                                ortaAltLinear.setScaleX(zoomScale);
                                ortaAltLinear.setScaleY(zoomScale);
                                //Paneli sıfırla
                                for (int m = ortaAltLinear.getChildCount() - 1; m >= 0; m--) {
                                    ortaAltLinear.removeViewAt(m);
                                }
                                // Blokları parçalara ayırma..
                                String[] lastloadedprojectparse = lastloadedproject.split(",");

                                // Loads the comma-separated pieces in order. Before each piece,
                                // every top-level block loses its highlight, so GetSelectedLayout
                                // points back at the panel. The piece's first block therefore
                                // lands at the top level, and the blocks after it in the same
                                // piece nest into whatever containers that piece highlights.
                                for (int d1 = 0; d1 <= lastloadedprojectparse.length - 1; d1++) {
                                    for (int ddd1 = 0; ddd1 <= ortaAltLinear.getChildCount() - 1; ddd1++) {
                                        if (ortaAltLinear.getChildAt(ddd1) instanceof GridLayout) {
                                            ortaAltLinear.getChildAt(ddd1).setBackgroundResource(R.color.BOSTA_NESNE);
                                        }
                                    }
                                    // Projeyi açmak için
                                    layout = ortaAltLinear;
                                    // Always starts from the panel; nested placement comes from
                                    // highlights, not from this argument.
                                    addblocks(layout, lastloadedprojectparse[d1]);
                                }

                            }
                        }
                    });
                    dialogBuilder.setView(dialogView);
                    AlertDialog alertDialog = dialogBuilder.create();
                    // The dialog is placed on the right edge, its title feature is dropped before
                    // show, and its window background is made transparent so only the inflated
                    // layout is visible.
                    alertDialog.getWindow().setGravity(Gravity.RIGHT);
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    alertDialog.show();
                }
            });
            // Kaydet butonunun click eventi
            btnKayit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saving needs at least one block on the panel. The name field is prefilled
                    // with the open project's name, so saving without editing it updates that
                    // project.
                    if (ortaAltLinear.getChildCount() != 0) {
                        //AlertDialog builder
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(MainActivity.this);
                        LayoutInflater inflater = (LayoutInflater) MainActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        View dialogView = inflater.inflate(R.layout.kayit_kaydet, null);
                        LinearLayout dialogLayout = (LinearLayout) dialogView;
                        final EditText edittext_kayit = (EditText) dialogLayout.findViewById(R.id.edittext_kayit);

                        // The label reads default when no project is open, so a new project is
                        // offered that name.
                        edittext_kayit.setText(txtOpenedProjectName.getText());

                        Button btniptal = (Button) dialogLayout.findViewById(R.id.button_iptal);
                        btniptal.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Clears the typed name; the dialog itself stays open.
                                edittext_kayit.setText("");
                            }
                        });
                        Button btnkaydet = (Button) dialogLayout.findViewById(R.id.button_kayit);
                        btnkaydet.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Accepts a name of 1 to 20 characters, counted before it is
                                // sanitized. An empty name and a name of 21 or more characters
                                // each show their own toast.
                                if (edittext_kayit.getText().length() != 0) {
                                    if (edittext_kayit.length() <= 20) {
                                        // The panel's blocks as one string, in the format
                                        // addblocks reads back.
                                        String isminiver1 = layoutSerializer.serializeLayout(MainActivity.this, ortaAltLinear);
                                        layoutSerializer.removeCommas(isminiver1);
                                        //Proje adı kontrol ediliyor
                                        String filename = projectNameHelper.sanitize(edittext_kayit.getText().toString());
                                        //hasRecord fonksiyonu dosya daha önceden varsa sayısını veriyor
                                        if (database.hasRecord(filename) == 0) {
                                            // hasRecord returns a count for the sanitized name. A
                                            // count of 0 inserts a new record, moves the label to
                                            // that name and clears the field. Any other count
                                            // overwrites the stored blocks and slider position and
                                            // leaves the label and field as they are.
                                            database.saveRecord(filename, isminiver1,zoomProgress);
                                            String toast_mesaji = getResources().getString(R.string.toast_filesaved);
                                            Toast.makeText(MainActivity.this, toast_mesaji, Toast.LENGTH_SHORT).show();
                                            // Açılan kayıt ismi güncelliyoruz
                                            txtOpenedProjectName.setText(filename);
                                            edittext_kayit.setText("");
                                        } else {
                                            database.updateRecord(filename, isminiver1,zoomProgress);
                                            String toast_mesaji = getResources().getString(R.string.toast_fileupdate);
                                            Toast.makeText(MainActivity.this, toast_mesaji, Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        //Proje adı 20 karakterden büyükse
                                        String toast_mesaji = getResources().getString(R.string.toast_error3);
                                        Toast.makeText(MainActivity.this, toast_mesaji, Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    //Hata mesajı proje ismi boş bırakılamaz.
                                    String toast_mesaji = getResources().getString(R.string.dialog_design_editic);
                                    Toast.makeText(MainActivity.this, toast_mesaji, Toast.LENGTH_SHORT).show();

                                }
                            }
                        });
                        dialogBuilder.setView(dialogView);
                        AlertDialog alertDialog = dialogBuilder.create();
                        alertDialog.getWindow().setGravity(Gravity.RIGHT);
                        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        alertDialog.show();
                    } else {
                        // paneldeki bloklar boşsa
                        String toast_mesaji = getResources().getString(R.string.toast_error4);
                        Toast.makeText(MainActivity.this, toast_mesaji, Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // dialog tasarımı içerisindeki connection butonunu tanıtmak için
            Button btnConnection = (Button) relativelayout.findViewById(R.id.btnConnection);
            // The help button's click is set further down and goes through the help interstitial.
            Button btnSettings = (Button) relativelayout.findViewById(R.id.btnSettings);
            //Set Accelorometer button on click listener
            FrameLayout frameAccelerometer = (FrameLayout) relativelayout.findViewById(R.id.frameAccelerometer);
            // The accelerometer tile only shows the not-active toast.
            frameAccelerometer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String toast_mesaji = getResources().getString(R.string.toast_notactive);
                    Toast.makeText(MainActivity.this, toast_mesaji, Toast.LENGTH_SHORT).show();
                }
            });

            // Set Framebuildguide on click listeners
            FrameLayout frameBuildGuide = (FrameLayout) relativelayout.findViewById(R.id.framebuildguide);
            // Opens the store listing of a separate guide app with an ACTION_VIEW intent built
            // from its package id.
            frameBuildGuide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Yapım kılavuzu ayrı bir uygulamada, mağaza sayfasını açıyoruz
                    String uygulamaid = "com.example.legobuild";
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + uygulamaid));
                    startActivity(intent);
                }
            });

            // Set Help and setting button on click listeners
            btnSettings.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Help is reached only through the ad. If it is loaded, it is shown, and
                    // onAdClosed in onCreate opens HelpActivity; if it is not loaded, the tap has
                    // no effect.
                    if (yardimAd.isLoaded()) {
                        yardimAd.show();
                    }
                }
            });
            //Set Connection button on click listener
            btnConnection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Bluetooth açıksa
                    if (bluetoothHelper.getBluetoothState(MainActivity.this) == 1) {
                        bluetoothHelper.showDeviceDialog(MainActivity.this);
                    } else if (bluetoothHelper.getBluetoothState(MainActivity.this) == 0) {
                        bluetoothHelper.enableBluetooth(MainActivity.this);
                    }
                }
            });
            // The main tools dialog gets the same right gravity, no title and transparent
            // background as the two project dialogs.
            mBuilder.setView(view);
            AlertDialog dialog = mBuilder.create();
            dialog.getWindow().setGravity(Gravity.RIGHT);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // remove background color
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            dialog.show();
        } catch (Exception ex) {

        }
    }

    /**
     * Rebuilds blocks from one saved token string. The first two characters name the block type, a
     * fixed run of characters after them holds spinner positions or text, and the rest of the
     * string is passed back into addblocks. Each call therefore handles one block and recurses for
     * the next. Example: '0112300081' adds a motor with spinner positions 1, 2, 3, 0, 0, then
     * recurses on '081', which adds a wait block set to position 1. An unknown code matches no
     * case and the rest of the string is dropped.
     */
    private void addblocks(GridLayout layout, String layoutverileri) {
        try {
            //Proje açılırken kaydedilmiş veriden blokları yeniden oluşturuyoruz
            GridLayout gridLayoutLoad;
            // addBlock does not use its layout argument: the new block goes wherever
            // GetSelectedLayout on the panel points. The following lookups of layout's last child
            // find that block only while the highlights send insertions into this same layout. The
            // loop, if/else and 71 cases keep this true by highlighting a container before
            // recursing into it.
            switch (layoutverileri.substring(0, 2)) {
                case "01":
                    addBlock(layout,"MOTOR", "");
                    // Each block view nests its controls two GridLayouts deep: the block, then
                    // child 0, then child 0 again.
                    gridLayoutLoad = (GridLayout) layout.getChildAt(layout.getChildCount() - 1);
                    gridLayoutLoad = (GridLayout) ((GridLayout) gridLayoutLoad.getChildAt(0)).getChildAt(0);
                    Spinner motorConfigBlock1 = (Spinner) gridLayoutLoad.getChildAt(1);
                    Spinner motorConfigBlock2 = (Spinner) gridLayoutLoad.getChildAt(2);
                    Spinner motorConfigBlock3 = (Spinner) gridLayoutLoad.getChildAt(3);
                    Spinner motorConfigBlock4 = (Spinner) gridLayoutLoad.getChildAt(4);
                    Spinner motorConfigBlock5 = (Spinner) gridLayoutLoad.getChildAt(5);
                    //Motor bloğu ayarlarını kaydettiğimiz yerden çekip ilgili blokların üzerine yerleştiriyoruz
                    motorConfigBlock1.setSelection(Integer.parseInt(layoutverileri.substring(2, 3)));
                    motorConfigBlock2.setSelection(Integer.parseInt(layoutverileri.substring(3, 4)));
                    motorConfigBlock3.setSelection(Integer.parseInt(layoutverileri.substring(4, 5)));
                    motorConfigBlock4.setSelection(Integer.parseInt(layoutverileri.substring(5, 6)));
                    motorConfigBlock5.setSelection(Integer.parseInt(layoutverileri.substring(6, 7)));

                    if (layoutverileri.length() > 7) {
                        addblocks(layout, layoutverileri.substring(7, layoutverileri.length()));
                    }
                    break;
                case "02":
                    // Sensor fields, shared by the 04 and 05 cases: indices 2 and 3 are spinner
                    // positions, index 4 is one character for the text field, index 5 is a digit
                    // n, and the n digits after it form a number whose value minus one is the last
                    // spinner's position. Example '02105225': positions 1 and 0, text '5', n = 2,
                    // number 25 and so position 24; the next block starts at index 8.
                    addBlock(layout,"U_SENSOR", "");
                    gridLayoutLoad = (GridLayout) layout.getChildAt(layout.getChildCount() - 1);
                    gridLayoutLoad = (GridLayout) gridLayoutLoad.getChildAt(0);
                    gridLayoutLoad = (GridLayout) gridLayoutLoad.getChildAt(0);
                    Spinner agitkontrolonus = (Spinner) gridLayoutLoad.getChildAt(1);
                    agitkontrolonus.setSelection(Integer.parseInt(layoutverileri.substring(2, 3)));

                    Spinner agitkontrol = (Spinner) gridLayoutLoad.getChildAt(2);
                    agitkontrol.setSelection(Integer.parseInt(layoutverileri.substring(3, 4)));

                    TextView agitdeger = (TextView) gridLayoutLoad.getChildAt(3);
                    agitdeger.setText(layoutverileri.substring(4, 5));


                    // Child 4 of the sensor grid is skipped; the last spinner is child 5.
                    Spinner agitkontrolson = (Spinner) gridLayoutLoad.getChildAt(5);
                    int symbolnumber = Integer.parseInt(layoutverileri.substring(5, 6));
                    agitkontrolson.setSelection(Integer.parseInt(layoutverileri.substring(6, 6 + symbolnumber)) - 1);
                    // With n = 2, a token longer than 8 characters continues at index 8.
                    if (layoutverileri.length() > 6 + symbolnumber) {
                        addblocks(layout, layoutverileri.substring(6 + symbolnumber, layoutverileri.length()));
                    }
                    break;
                case "03":
                    // Touch sensor: spinner positions at indices 2 and 3; the next block starts at
                    // index 4.
                    addBlock(layout,"T_SENSOR", "");
                    gridLayoutLoad = (GridLayout) layout.getChildAt(layout.getChildCount() - 1);
                    gridLayoutLoad = (GridLayout) gridLayoutLoad.getChildAt(0);
                    gridLayoutLoad = (GridLayout) gridLayoutLoad.getChildAt(0);
                    Spinner dokunmakontrolonus = (Spinner) gridLayoutLoad.getChildAt(1);
                    Spinner dokunmakontrolson = (Spinner) gridLayoutLoad.getChildAt(2);
                    dokunmakontrolonus.setSelection(Integer.parseInt(layoutverileri.substring(2, 3)));
                    dokunmakontrolson.setSelection(Integer.parseInt(layoutverileri.substring(3, 4)));

                    if (layoutverileri.length() > 4) {
                        addblocks(layout, layoutverileri.substring(4, layoutverileri.length()));
                    }
                    break;
                case "04":
                    // Sound sensor: the same field layout as the 02 case, using Integer.valueOf,
                    // which unboxes to the int that setSelection takes.
                    addBlock(layout,"S_SENSOR", "");
                    gridLayoutLoad = (GridLayout) layout.getChildAt(layout.getChildCount() - 1);
                    gridLayoutLoad = (GridLayout) gridLayoutLoad.getChildAt(0);
                    gridLayoutLoad = (GridLayout) gridLayoutLoad.getChildAt(0);
                    Spinner sesKaydetkontrolonus = (Spinner) gridLayoutLoad.getChildAt(1);
                    sesKaydetkontrolonus.setSelection(Integer.valueOf(layoutverileri.substring(2, 3)));

                    Spinner sesKaydetkontrol = (Spinner) gridLayoutLoad.getChildAt(2);
                    sesKaydetkontrol.setSelection(Integer.valueOf(layoutverileri.substring(3, 4)));

                    TextView sesKaydetdeger = (TextView) gridLayoutLoad.getChildAt(3);
                    sesKaydetdeger.setText(layoutverileri.substring(4, 5));

                    Spinner sesKaydetkontrolson = (Spinner) gridLayoutLoad.getChildAt(5);
                    int symbolnumber4 = Integer.valueOf(layoutverileri.substring(5, 6));
                    sesKaydetkontrolson.setSelection(Integer.valueOf(layoutverileri.substring(6, 6 + symbolnumber4)) - 1);
                   if (layoutverileri.length() > 6 + symbolnumber4) {
                        addblocks(layout, layoutverileri.substring(6 + symbolnumber4, layoutverileri.length()));
                    }
                    break;
                case "05":
                    // Light sensor: the same field layout as the 02 case.
                    addBlock(layout,"L_SENSOR", "");
                    gridLayoutLoad = (GridLayout) layout.getChildAt(layout.getChildCount() - 1);
                    gridLayoutLoad = (GridLayout) gridLayoutLoad.getChildAt(0);
                    gridLayoutLoad = (GridLayout) gridLayoutLoad.getChildAt(0);
                    Spinner isikkontrolonus = (Spinner) gridLayoutLoad.getChildAt(1);
                    isikkontrolonus.setSelection(Integer.valueOf(layoutverileri.substring(2, 3)));

                    Spinner isikkontrol = (Spinner) gridLayoutLoad.getChildAt(2);
                    isikkontrol.setSelection(Integer.valueOf(layoutverileri.substring(3, 4)));

                    TextView isikkontroldeger = (TextView) gridLayoutLoad.getChildAt(3);
                    isikkontroldeger.setText(layoutverileri.substring(4, 5));

                    Spinner isikkontrolson = (Spinner) gridLayoutLoad.getChildAt(5);
                    int symbolnumber5 = Integer.valueOf(layoutverileri.substring(5, 6));
                    isikkontrolson.setSelection(Integer.valueOf(layoutverileri.substring(6, 6 + symbolnumber5)) - 1);
                     if (layoutverileri.length() > 6 + symbolnumber5) {
                        addblocks(layout, layoutverileri.substring(6 + symbolnumber5, layoutverileri.length()));
                    }
                    break;
                case "06":
                    // Loop: indices 2 and 3 hold the condition code, using the block codes of the
                    // cases here with 00 for none. The condition's own fields start at index 4.
                    // The new loop is highlighted before anything else, so the blocks added by the
                    // recursive call at the end go into its body.
                    addBlock(layout,"LOOP", "");
                    String onaykontrol = layoutverileri.substring(2, 4);
                    gridLayoutLoad = (GridLayout) layout.getChildAt(layout.getChildCount() - 1);
                    gridLayoutLoad.setBackgroundResource(R.color.TIKLANAN_NESNE);
                    gridLayoutLoad = (GridLayout) gridLayoutLoad.getChildAt(0);
                    gridLayoutLoad = (GridLayout) gridLayoutLoad.getChildAt(0);
                    final GridLayout finalGridLayoutLoad = gridLayoutLoad;

                    // This is the loop body, the same grid GetSelectedLayout enters for a
                    // highlighted loop.
                    GridLayout secilmiskategori = (GridLayout) gridLayoutLoad.getChildAt(0);
                    if (gridLayoutLoad.getChildCount() == 4) {
                        // Any condition block left at child 3 and the default spinner at child 2
                        // are removed. A fresh spinner is then appended, which makes it child 2
                        // again.
                        gridLayoutLoad.removeView(gridLayoutLoad.getChildAt(3));
                    }

                    gridLayoutLoad.removeViewAt(2);
                    // The inner grid has two children at this point, so countt is 3 and the
                    // factories receive index 6.
                    String countt = String.valueOf(gridLayoutLoad.getChildCount() + 1);
                    gridLayoutLoad.addView(gelismisSecenekleriListe.createSpinner(MainActivity.this, Integer.valueOf(countt) + 3, "LOOP"));
                    final MainActivity mainActivity = this;
                    final Spinner finalagitspinner = (Spinner) gridLayoutLoad.getChildAt(2);

                    final String finalOnaykontrol = onaykontrol;
                    final String finalValue = layoutverileri;
                    final String finalCountt = countt;
                    ((Spinner) gridLayoutLoad.getChildAt(2)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                            if (i != 0) {
                                if (finalGridLayoutLoad.getChildCount() == 4) {
                                    finalGridLayoutLoad.removeView(finalGridLayoutLoad.getChildAt(3));
                                }
                                if (i == 1) {
                                    finalGridLayoutLoad.addView(blockViewFactory.createSensorBlock(mainActivity, "U_SENSOR", Integer.valueOf(finalCountt) + 3, 0));
                                    if (finalOnaykontrol.equals("02")) {
                                        GridLayout gridLayoutAddUltrasonic = (GridLayout) finalGridLayoutLoad.getChildAt(3);
                                        gridLayoutAddUltrasonic = (GridLayout) gridLayoutAddUltrasonic.getChildAt(0);
                                        gridLayoutAddUltrasonic = (GridLayout) gridLayoutAddUltrasonic.getChildAt(0);
                                        Spinner agitkontrolonusekle = (Spinner) gridLayoutAddUltrasonic.getChildAt(1);
                                        // The offsets are those of the top-level 02 case moved up
                                        // by two, because the condition starts at index 4 of the
                                        // loop token; with n = 2 the number sits at indices 8 and
                                        // 9.
                                        agitkontrolonusekle.setSelection(Integer.parseInt(finalValue.substring(4, 5)));
                                        Spinner agitkontrolekle = (Spinner) gridLayoutAddUltrasonic.getChildAt(2);
                                        agitkontrolekle.setSelection(Integer.parseInt(finalValue.substring(5, 6)));
                                        TextView agitdegereklee = (TextView) gridLayoutAddUltrasonic.getChildAt(3);
                                        agitdegereklee.setText(finalValue.substring(6, 7));
                                        Spinner agitkontrolsonekle = (Spinner) gridLayoutAddUltrasonic.getChildAt(5);
                                        int symbolnumber = Integer.parseInt(finalValue.substring(7, 8));
                                        agitkontrolsonekle.setSelection(Integer.parseInt(finalValue.substring(8, 8 + symbolnumber)) - 1);
                                    }
                                } else if (i == 2) {
                                    finalGridLayoutLoad.addView(blockViewFactory.createSensorBlock(mainActivity, "T_SENSOR", Integer.valueOf(finalCountt) + 3, 0));
                                    // The touch condition reads its two spinner positions at
                                    // indices 4 and 5.
                                    if (finalValue.substring(2, 4).equals("03")) {
                                        GridLayout gridLayoutAddTouch = (GridLayout) finalGridLayoutLoad.getChildAt(3);
                                        gridLayoutAddTouch = (GridLayout) gridLayoutAddTouch.getChildAt(0);
                                        gridLayoutAddTouch = (GridLayout) gridLayoutAddTouch.getChildAt(0);
                                        Spinner dokunmakontrolonusekle = (Spinner) gridLayoutAddTouch.getChildAt(1);
                                        Spinner dokunmakontrolsonekle = (Spinner) gridLayoutAddTouch.getChildAt(2);
                                        dokunmakontrolonusekle.setSelection(Integer.parseInt(finalValue.substring(4, 5)));
                                        dokunmakontrolsonekle.setSelection(Integer.parseInt(finalValue.substring(5, 6)));

                                    }
                                } else if (i == 3) {
                                    finalGridLayoutLoad.addView(blockViewFactory.createSensorBlock(mainActivity, "S_SENSOR", Integer.valueOf(finalCountt) + 3, 0));
                                    if (finalValue.substring(2, 4).equals("04")) {
                                        GridLayout gridLayoutSoundSensor = (GridLayout) finalGridLayoutLoad.getChildAt(3);
                                        gridLayoutSoundSensor = (GridLayout) gridLayoutSoundSensor.getChildAt(0);
                                        gridLayoutSoundSensor = (GridLayout) gridLayoutSoundSensor.getChildAt(0);
                                        Spinner sesloop = (Spinner) gridLayoutSoundSensor.getChildAt(1);
                                        sesloop.setSelection(Integer.parseInt(finalValue.substring(4, 5)));

                                        Spinner sesloopkontrol = (Spinner) gridLayoutSoundSensor.getChildAt(2);
                                        sesloopkontrol.setSelection(Integer.parseInt(finalValue.substring(5, 6)));

                                        TextView sesloopdeger = (TextView) gridLayoutSoundSensor.getChildAt(3);
                                        sesloopdeger.setText(finalValue.substring(6, 7));

                                        Spinner sesloopkson = (Spinner) gridLayoutSoundSensor.getChildAt(5);
                                        int symbolnumberloop = Integer.parseInt(finalValue.substring(7, 8));
                                        sesloopkson.setSelection(Integer.parseInt(finalValue.substring(8, 8 + symbolnumberloop)) - 1);
                                    }
                                } else if (i == 4) {
                                    finalGridLayoutLoad.addView(blockViewFactory.createSensorBlock(mainActivity, "L_SENSOR", Integer.valueOf(finalCountt) + 3, 0));
                                    if (finalValue.substring(2, 4).equals("05")) {
                                        GridLayout gridLayoutLightSensor = (GridLayout) finalGridLayoutLoad.getChildAt(3);
                                        gridLayoutLightSensor = (GridLayout) gridLayoutLightSensor.getChildAt(0);
                                        gridLayoutLightSensor = (GridLayout) gridLayoutLightSensor.getChildAt(0);
                                        Spinner isikloop = (Spinner) gridLayoutLightSensor.getChildAt(1);
                                        isikloop.setSelection(Integer.parseInt(finalValue.substring(4, 5)));

                                        Spinner isikloopkontrol = (Spinner) gridLayoutLightSensor.getChildAt(2);
                                        isikloopkontrol.setSelection(Integer.parseInt(finalValue.substring(5, 6)));

                                        TextView isikloopdeger = (TextView) gridLayoutLightSensor.getChildAt(3);
                                        isikloopdeger.setText(finalValue.substring(6, 7));

                                        Spinner isikloopson = (Spinner) gridLayoutLightSensor.getChildAt(5);
                                        int symbolnumberisikloop = Integer.parseInt(finalValue.substring(7, 8));

                                        isikloopson.setSelection(Integer.parseInt(finalValue.substring(8, 8 + symbolnumberisikloop)) - 1);
                                    }
                                } else if (i == 5) {
                                    // The wait condition reads one spinner position at index 4.
                                    finalGridLayoutLoad.addView(blockViewFactory.createWaitBlock(mainActivity, Integer.valueOf(finalCountt) + 3));
                                    if (finalValue.substring(2, 4).equals("08")) {
                                        GridLayout gridLayoutWait = (GridLayout) finalGridLayoutLoad.getChildAt(3);
                                        gridLayoutWait = (GridLayout) gridLayoutWait.getChildAt(0);
                                        gridLayoutWait = (GridLayout) gridLayoutWait.getChildAt(0);
                                        Spinner beklemeloop = (Spinner) gridLayoutWait.getChildAt(1);
                                        beklemeloop.setSelection(Integer.parseInt(finalValue.substring(4, 5)));
                                    }
                                } else if (i == 6) {
                                    finalGridLayoutLoad.addView(blockViewFactory.createCountBlock(mainActivity, Integer.valueOf(finalCountt) + 3));
                                    if (finalValue.substring(2, 4).equals("12")) {
                                        GridLayout gridLayoutCount = (GridLayout) finalGridLayoutLoad.getChildAt(3);
                                        gridLayoutCount = (GridLayout) gridLayoutCount.getChildAt(0);
                                        gridLayoutCount = (GridLayout) gridLayoutCount.getChildAt(0);
                                        EditText sayacloopdeger = (EditText) gridLayoutCount.getChildAt(1);
                                        // The count condition reads a digit n at index 4 and then
                                        // n characters of count text; '061223...' gives n = 2 and
                                        // the text '3' plus the next character.
                                        int symbolnumber12 = Integer.parseInt(finalValue.substring(4, 5));
                                        sayacloopdeger.setText(finalValue.substring(5, 5 + symbolnumber12));
                                    }
                                }
                            } else {
                                // Position 0 is "no condition": only an existing condition block
                                // is removed.
                                if (finalGridLayoutLoad.getChildCount() == 4) {
                                    finalGridLayoutLoad.removeView(finalGridLayoutLoad.getChildAt(3));
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });

                    // Marks where the loop body starts in the token, which is the loop header plus
                    // its condition. Code 00 gives 4, 03 gives 6 and 08 gives 5. Codes 02, 04 and
                    // 05 give 8 plus the digit at index 7, so '0602105225...' gives 10. Code 12
                    // gives 5 plus the digit at index 4. Code 01 gives 9 and sets no spinner
                    // position.
                    int symbolnumberfordonguonay = 0;

                    if (onaykontrol.equals("00")) {
                        finalagitspinner.setSelection(0);
                        symbolnumberfordonguonay = 4;
                    } else if (onaykontrol.equals("01")) {
                        symbolnumberfordonguonay = 9;

                    } else if (onaykontrol.equals("02")) {
                        symbolnumberfordonguonay = Integer.parseInt(layoutverileri.substring(7, 8)) + 8;
                        finalagitspinner.setSelection(1);
                    } else if (onaykontrol.equals("03")) {
                        finalagitspinner.setSelection(2);
                        symbolnumberfordonguonay = 6;
                    } else if (onaykontrol.equals("04")) {
                        symbolnumberfordonguonay = Integer.parseInt(layoutverileri.substring(7, 8)) + 8;
                        finalagitspinner.setSelection(3);
                    } else if (onaykontrol.equals("05")) {
                        symbolnumberfordonguonay = Integer.parseInt(layoutverileri.substring(7, 8)) + 8;
                        finalagitspinner.setSelection(4);
                    } else if (onaykontrol.equals("08")) {
                        finalagitspinner.setSelection(5);
                        symbolnumberfordonguonay = 5;
                    } else if (onaykontrol.equals("12")) {
                        symbolnumberfordonguonay = Integer.parseInt(layoutverileri.substring(4, 5)) + 5;
                        finalagitspinner.setSelection(6);
                    }
                    // A non-empty remainder becomes the loop body, parsed with secilmiskategori as
                    // its layout.
                    if (layoutverileri.length() > symbolnumberfordonguonay) {
                        addblocks(secilmiskategori, layoutverileri.substring(symbolnumberfordonguonay, layoutverileri.length()));
                    }
                    break;
                case "71":
                    // "71" marks the start of an if/else's second branch. It is acted on whenever
                    // something follows it. It relies on layout being the first branch, with the
                    // branch container as its parent, where child 2 is the second branch.
                    if (layoutverileri.length() > 2) {
                        GridLayout temealan1 = (GridLayout) layout.getParent();
                        // selectedKind 2 makes GetSelectedLayout send the following blocks into
                        // branch 2, the same grid that is passed to the recursive call.
                        blockViewFactory.selectedKind = 2;
                        layout.setBackgroundResource(R.color.BOSTA_NESNE);
                        GridLayout gridLayout71false1 = (GridLayout) temealan1.getChildAt(2);
                        gridLayout71false1.setBackgroundResource(R.color.TIKLANAN_NESNE);
                        addblocks(gridLayout71false1, layoutverileri.substring(2, layoutverileri.length()));
                    }
                    break;

                // If/else: the block is highlighted like a loop, and selectedKind is set to 1 so
                // the blocks decoded next go into branch 0. gridLayout71 is the condition area,
                // and gridLayout71false is the container of both branches, whose child 0 is
                // gridLayout71true.
                case "07":
                    addBlock(layout,"İFELSE", "");
                    String onaykontrol71ifelse = layoutverileri.substring(2, 4);
                    int symbolnumberforifelseonay = 0;

                    gridLayoutLoad = (GridLayout) layout.getChildAt(layout.getChildCount() - 1);
                    gridLayoutLoad.setBackgroundResource(R.color.TIKLANAN_NESNE);
                    gridLayoutLoad = (GridLayout) gridLayoutLoad.getChildAt(0);
                    gridLayoutLoad = (GridLayout) gridLayoutLoad.getChildAt(0);
                    GridLayout gridLayout71 = (GridLayout) gridLayoutLoad.getChildAt(0);
                    GridLayout gridLayout71false = (GridLayout) gridLayoutLoad.getChildAt(1);
                    GridLayout gridLayout71true = (GridLayout) gridLayout71false.getChildAt(0);
                    blockViewFactory.selectedKind = 1;
                    gridLayout71true.setBackgroundResource(R.color.TIKLANAN_NESNE);
                    // Branch 0 is colored as selected and branch 2 as idle. GetSelectedLayout
                    // reads selectedKind and the block's own background, not these branch colors.
                    gridLayout71false.getChildAt(2).setBackgroundResource(R.color.BOSTA_NESNE);

                    // Any condition block at child 1 and the default spinner at child 0 are
                    // removed. The new spinner then ends up at child 0, countt71 is 1, and the
                    // factories receive index 4.
                    if (gridLayout71.getChildCount() == 2) {
                        gridLayout71.removeView(gridLayout71.getChildAt(1));

                    }

                    gridLayout71.removeViewAt(0);


                    String countt71 = String.valueOf(gridLayout71.getChildCount() + 1);
                    gridLayout71.addView(gelismisSecenekleriListe.createSpinner(MainActivity.this, Integer.valueOf(countt71) + 3, "İFELSE"));
                    final String finalonaykontrol71 = onaykontrol71ifelse;
                    final String finalcountt71 = countt71;
                    final MainActivity mainActivity1 = this;
                    final Spinner finalagitspinner71 = (Spinner) gridLayout71.getChildAt(0);

                    final String finalValue1 = layoutverileri;
                    final GridLayout finalGridLayout71 = gridLayout71;

                    ((Spinner) gridLayout71.getChildAt(0)).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            String skecver = finalagitspinner71.getItemAtPosition(i).toString();
                            if (finalGridLayout71.getChildCount() == 2) {
                                finalGridLayout71.removeView(finalGridLayout71.getChildAt(1));
                            }
                            if (i == 0) {
                                finalGridLayout71.addView(blockViewFactory.createSensorBlock(mainActivity1, "U_SENSOR", Integer.valueOf(finalcountt71) + 3, 0));
                                if (finalonaykontrol71.equals("02")) {
                                    GridLayout gridLayoutAddUltrasonic = (GridLayout) finalGridLayout71.getChildAt(1);
                                    gridLayoutAddUltrasonic = (GridLayout) gridLayoutAddUltrasonic.getChildAt(0);
                                    gridLayoutAddUltrasonic = (GridLayout) gridLayoutAddUltrasonic.getChildAt(0);
                                    Spinner agitkontrolonusekle = (Spinner) gridLayoutAddUltrasonic.getChildAt(1);
                                    agitkontrolonusekle.setSelection(Integer.parseInt(finalValue1.substring(4, 5)));
                                    Spinner agitkontrolekle = (Spinner) gridLayoutAddUltrasonic.getChildAt(2);
                                    agitkontrolekle.setSelection(Integer.parseInt(finalValue1.substring(5, 6)));
                                    TextView agitdegereklee = (TextView) gridLayoutAddUltrasonic.getChildAt(3);
                                    agitdegereklee.setText(finalValue1.substring(6, 7));
                                    Spinner agitkontrolsonekle = (Spinner) gridLayoutAddUltrasonic.getChildAt(5);
                                    int symbolnumber = Integer.parseInt(finalValue1.substring(7, 8));
                                    agitkontrolsonekle.setSelection(Integer.parseInt(finalValue1.substring(8, 8 + symbolnumber)) - 1);
                                }
                            } else if (i == 1) {
                                finalGridLayout71.addView(blockViewFactory.createSensorBlock(mainActivity1, "T_SENSOR", Integer.valueOf(finalcountt71) + 3, 0));
                                if (finalonaykontrol71.equals("03")) {
                                    GridLayout gridLayoutAddTouch = (GridLayout) finalGridLayout71.getChildAt(1);
                                    gridLayoutAddTouch = (GridLayout) gridLayoutAddTouch.getChildAt(0);
                                    gridLayoutAddTouch = (GridLayout) gridLayoutAddTouch.getChildAt(0);
                                    Spinner dokunmakontrolonusekle = (Spinner) gridLayoutAddTouch.getChildAt(1);
                                    Spinner dokunmakontrolsonekle = (Spinner) gridLayoutAddTouch.getChildAt(2);
                                    dokunmakontrolonusekle.setSelection(Integer.parseInt(finalValue1.substring(4, 5)));
                                    dokunmakontrolsonekle.setSelection(Integer.parseInt(finalValue1.substring(5, 6)));

                                }
                            } else if (i == 2) {
                                finalGridLayout71.addView(blockViewFactory.createSensorBlock(mainActivity1, "S_SENSOR", Integer.valueOf(finalcountt71) + 3, 0));
                                if (finalonaykontrol71.equals("04")) {
                                    GridLayout gridLayoutSoundSensor = (GridLayout) finalGridLayout71.getChildAt(1);
                                    gridLayoutSoundSensor = (GridLayout) gridLayoutSoundSensor.getChildAt(0);
                                    gridLayoutSoundSensor = (GridLayout) gridLayoutSoundSensor.getChildAt(0);
                                    Spinner sesloop = (Spinner) gridLayoutSoundSensor.getChildAt(1);
                                    sesloop.setSelection(Integer.parseInt(finalValue1.substring(4, 5)));

                                    Spinner sesloopkontrol = (Spinner) gridLayoutSoundSensor.getChildAt(2);
                                    sesloopkontrol.setSelection(Integer.parseInt(finalValue1.substring(5, 6)));

                                    TextView sesloopdeger = (TextView) gridLayoutSoundSensor.getChildAt(3);
                                    sesloopdeger.setText(finalValue1.substring(6, 7));

                                    Spinner sesloopkson = (Spinner) gridLayoutSoundSensor.getChildAt(5);
                                    int symbolnumberloop = Integer.parseInt(finalValue1.substring(7, 8));
                                    sesloopkson.setSelection(Integer.parseInt(finalValue1.substring(8, 8 + symbolnumberloop)) - 1);
                                }
                            } else if (i == 3) {
                                finalGridLayout71.addView(blockViewFactory.createSensorBlock(mainActivity1, "L_SENSOR", Integer.valueOf(finalcountt71) + 3, 0));
                                if (finalonaykontrol71.equals("05")) {
                                    GridLayout gridLayoutLightSensor = (GridLayout) finalGridLayout71.getChildAt(1);
                                    gridLayoutLightSensor = (GridLayout) gridLayoutLightSensor.getChildAt(0);
                                    gridLayoutLightSensor = (GridLayout) gridLayoutLightSensor.getChildAt(0);
                                    Spinner isikloop = (Spinner) gridLayoutLightSensor.getChildAt(1);
                                    isikloop.setSelection(Integer.parseInt(finalValue1.substring(4, 5)));

                                    Spinner isikloopkontrol = (Spinner) gridLayoutLightSensor.getChildAt(2);
                                    isikloopkontrol.setSelection(Integer.parseInt(finalValue1.substring(5, 6)));

                                    TextView isikloopdeger = (TextView) gridLayoutLightSensor.getChildAt(3);
                                    isikloopdeger.setText(finalValue1.substring(6, 7));

                                    Spinner isikloopson = (Spinner) gridLayoutLightSensor.getChildAt(5);
                                    int symbolnumberisikloop = Integer.parseInt(finalValue1.substring(7, 8));

                                    isikloopson.setSelection(Integer.parseInt(finalValue1.substring(8, 8 + symbolnumberisikloop)) - 1);
                                }
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {
                        }
                    });


                    // Uses the same header lengths as the loop: 02, 04 and 05 give 8 plus the
                    // digit at index 7, and 03 gives 6. The blocks after the header fill branch 0
                    // until a 71 token passes the rest to branch 2.
                    if (onaykontrol71ifelse.equals("02")) {
                        symbolnumberforifelseonay = Integer.parseInt(layoutverileri.substring(7, 8)) + 8;
                        finalagitspinner71.setSelection(0);

                    } else if (onaykontrol71ifelse.equals("03")) {
                        finalagitspinner71.setSelection(1);
                        symbolnumberforifelseonay = 6;

                    } else if (onaykontrol71ifelse.equals("04")) {
                        symbolnumberforifelseonay = Integer.parseInt(layoutverileri.substring(7, 8)) + 8;
                        finalagitspinner71.setSelection(2);
                    } else if (onaykontrol71ifelse.equals("05")) {
                        symbolnumberforifelseonay = Integer.parseInt(layoutverileri.substring(7, 8)) + 8;
                        finalagitspinner71.setSelection(3);
                    }
                    // The recursive call is made whether or not anything follows the condition.
                    addblocks(gridLayout71true, layoutverileri.substring(symbolnumberforifelseonay, layoutverileri.length()));
                    break;
                case "08":
                    // Wait: one spinner position at index 2; the next block starts at index 3.
                    addBlock(layout,"WAİT", "");
                    GridLayout gridLayoutwaitCekilenVeri = layout;
                    gridLayoutwaitCekilenVeri = (GridLayout) gridLayoutwaitCekilenVeri.getChildAt(layout.getChildCount() - 1);
                    gridLayoutwaitCekilenVeri = (GridLayout) gridLayoutwaitCekilenVeri.getChildAt(0);
                    gridLayoutwaitCekilenVeri = (GridLayout) gridLayoutwaitCekilenVeri.getChildAt(0);
                    ((Spinner) gridLayoutwaitCekilenVeri.getChildAt(1)).setSelection(Integer.parseInt(layoutverileri.substring(2, 3)));
                    if (layoutverileri.length() > 3) {
                        addblocks(layout, layoutverileri.substring(3, layoutverileri.length()));
                    }
                    break;
                case "09":
                    // Sound: one spinner position at index 2; the next block starts at index 3.
                    addBlock(layout,"SOUND", "");
                    gridLayoutLoad = (GridLayout) layout.getChildAt(layout.getChildCount() - 1);
                    gridLayoutLoad = (GridLayout) gridLayoutLoad.getChildAt(0);
                    gridLayoutLoad = (GridLayout) gridLayoutLoad.getChildAt(0);
                    ((Spinner) gridLayoutLoad.getChildAt(1)).setSelection(Integer.parseInt(layoutverileri.substring(2, 3)));
                    if (layoutverileri.length() > 3) {
                        addblocks(layout, layoutverileri.substring(3, layoutverileri.length()));
                    }
                    break;
                case "11":
                    // Stop has no settings, but its token is three characters long; index 2 is
                    // skipped without being read.
                    addBlock(layout,"STOP", "");
                    if (layoutverileri.length() > 3) {
                        addblocks(layout, layoutverileri.substring(3, layoutverileri.length()));
                    }
                    break;
                case "12":
                    // Count: the digit at index 2 is the length n of the count text that follows.
                    // '12215' sets the text to '15' and ends there; a longer token continues at
                    // index 3 + n.
                    addBlock(layout,"COUNT", "");
                    gridLayoutLoad = (GridLayout) layout.getChildAt(layout.getChildCount() - 1);
                    gridLayoutLoad = (GridLayout) gridLayoutLoad.getChildAt(0);
                    gridLayoutLoad = (GridLayout) gridLayoutLoad.getChildAt(0);
                    EditText sayacdeger = (EditText) gridLayoutLoad.getChildAt(1);
                    int symbolnumber12 = Integer.parseInt(layoutverileri.substring(2, 3));
                    sayacdeger.setText(layoutverileri.substring(3, 3 + symbolnumber12));
                    if (layoutverileri.length() > 3 + symbolnumber12) {
                        addblocks(layout, layoutverileri.substring(3 + symbolnumber12, layoutverileri.length()));
                    }

                    break;
            }
        } catch (Exception e) {
            //Proje yüklenemedi hatası
            String toast_mesaji = getResources().getString(R.string.toast_loadfail);
            // Each recursive call has its own catch, so a parse failure shows this toast once, at
            // the level where it happened, and blocks already built stay on the panel.
            Toast.makeText(MainActivity.this, toast_mesaji, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Type 1 requests the help interstitial and any other value requests the run interstitial.
     * Each ad's onAdClosed calls this again, so a new ad is requested after every showing.
     */
    private void loadAd(int adType){
        try {
            AdRequest adRequest = new AdRequest.Builder()
                    .build();
            if (adType == 1) {
                yardimAd.loadAd(adRequest);
            } else {
                calistirAd.loadAd(adRequest);
            }
        }catch (Exception ex){

        }
    }

    /**
     * Deletes highlighted blocks, walking from the last child so removals do not shift the indices
     * still to visit. A highlighted block is removed with everything inside it. An unhighlighted
     * loop or if/else is searched recursively, the if/else in its branches 0 and 2. Example: for a
     * panel of [motor, loop{wait}] with only the wait highlighted, only the wait is removed.
     */
    private void removing(GridLayout mainLayout) {
        try {
            //Paneldeki blokları sondan başa kontrol ediyoruz
            for (int d = mainLayout.getChildCount() - 1; d >= 0; d--) {
                //Var ise ve block içerisinde mi?
                if (mainLayout.getChildAt(d) instanceof GridLayout) {
                    //Bunu değişkene çekelim
                    GridLayout blokLayout = (GridLayout) mainLayout.getChildAt(d);
                    //Tıklanan parça ise siliyoruz
                    if (((ColorDrawable) blokLayout.getBackground()).getColor() == getResources().getColor(R.color.TIKLANAN_NESNE)) {
                        // Removing a highlighted loop or if/else also removes all blocks nested in
                        // it; it is not searched first.
                        mainLayout.removeView(blokLayout);
                        //Loop bloğu ise içinde arıyoruz
                    } else if (layoutReader.getBlockType(this,blokLayout) == 6) {
                        removing((GridLayout) ((GridLayout) ((GridLayout) blokLayout.getChildAt(0)).getChildAt(0)).getChildAt(0));
                        //If else bloğu ise iki kolunda da arıyoruz
                    } else if (layoutReader.getBlockType(this,blokLayout) == 7) {
                        GridLayout gridLayout_if_else = (GridLayout) ((GridLayout) ((GridLayout) blokLayout.getChildAt(0)).getChildAt(0)).getChildAt(1);
                        // Her iki kol için döngüye aldık, ortadaki eleman (1) atlanıyor
                        for (int f = 0; f <= 2; f++) {
                            if (f != 1) {
                                removing((GridLayout) gridLayout_if_else.getChildAt(f));
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {

        } finally {
        }
    }

    /**
     * Entry used by addblocks. It always appends through addBlockForLoad with orientation 0,
     * whatever layout and addinglayout hold.
     */
    private void addBlock(GridLayout layout, String blockType, String addinglayout) {
        try{
            addBlockForLoad(blockType,0);
        }catch (Exception ex){
            //Proje Yüklenemedi hatası
            String toast_mesaji = MainActivity.this.getResources().getString(R.string.toast_loadfail);
            Toast.makeText(MainActivity.this, toast_mesaji, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Toolbar path for adding a block. First every FrameLayout at the panel's top level is
     * removed. Then the new block is appended to the layout that GetSelectedLayout picks, with
     * that layout's current child count as its row. Example: with a highlighted loop whose body
     * holds two blocks, the new block enters the body as row 2.
     */
    private void Addblock(String blocktype, Integer orientationlayout) {
        try {
            // Paneldeki FrameLayout nesnelerini kaldırıyoruz
            for (int d = ortaAltLinear.getChildCount() - 1; d >= 0; d--) {
                if (ortaAltLinear.getChildAt(d) instanceof FrameLayout) {
                    FrameLayout frame = (FrameLayout) ortaAltLinear.getChildAt(d);
                    ortaAltLinear.removeView(frame);
                }
            }
            // hangi layout üzerinde çalışacağı belirtiliyor
            GridLayout meGridLayout1 = GetSelectedLayout(ortaAltLinear);
            meGridLayout1.addView(createBlockView(blocktype, meGridLayout1.getChildCount(), orientationlayout));

        } catch (Exception ex) {
        } finally {
        }
    }

    // Proje yüklenirken blok eklemek için
    private void addBlockForLoad(String blocktype, Integer orientationlayout) {
        try {
            // Paneldeki FrameLayout nesnelerini kaldırıyoruz
            for (int d = ortaAltLinear.getChildCount() - 1; d >= 0; d--) {
                if (ortaAltLinear.getChildAt(d) instanceof FrameLayout) {
                    FrameLayout frame = (FrameLayout) ortaAltLinear.getChildAt(d);
                    ortaAltLinear.removeView(frame);
                }
            }
            // hangi layout üzerinde çalışacağı belirtiliyor
            GridLayout meGridLayout1 = GetSelectedLayout(ortaAltLinear);
            // Same steps as Addblock; addBlock reaches this for every block decoded in addblocks.
            meGridLayout1.addView(createBlockView(blocktype, meGridLayout1.getChildCount(), orientationlayout));

        } catch (Exception ex) {
        }
    }

    /**
     * Binds each toolbar button, the panel, the background menu and the battery receiver.
     * Everything runs in one try, so a failure part way through leaves the later bindings and the
     * receiver registration undone.
     */
    private void initViews(){
        try {

            plusButton = (Button) findViewById(R.id.btn_plus);
            plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The plus button opens the tools dialog, which holds zoom, save and open,
                    // connection and help.
                    ShowDialog(R.style.DialogAnimation, "Fade In - Fade Out Animation!");
                }
            });
            startButton = (Button) findViewById(R.id.baslama);
            countButton = (Button) findViewById(R.id.btncountt);
            batteryButton = (Button) findViewById(R.id.btnpil);
            stopButton = (Button) findViewById(R.id.btnstop);
            screenButton = (Button) findViewById(R.id.btnscreen);
            speakButton = (Button) findViewById(R.id.btnspeak);
            motorButton = (Button) findViewById(R.id.btnMotor);
            mesafesensoruButton = (Button) findViewById(R.id.btnSensorUltrasonic);
            dokunmasensoruButton = (Button) findViewById(R.id.btnSensorTouch);
            isiksensoruButton = (Button) findViewById(R.id.btnSensorLight);
            sessensoruButton = (Button) findViewById(R.id.btnSensorSound);
            mesafesensoruButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each block button only names a block type and passes orientation 0;
                    // placement follows the current highlights.
                    Addblock("U_SENSOR",0);
                }
            });
            isiksensoruButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Addblock("L_SENSOR",0);
                }
            });
            dokunmasensoruButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Addblock("T_SENSOR",0);
                }
            });
            sessensoruButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Addblock("S_SENSOR",0);
                }
            });

            waitButton = (Button) findViewById(R.id.btnSensorWait);
            ifElseButton = (Button) findViewById(R.id.btnifelse);
            loopButton = (Button) findViewById(R.id.btnLoop);
            copkutusuButton = (Button) findViewById(R.id.btncopkutusu);
            txtOpenedProjectName = (TextView) findViewById(R.id.txt_acilankayitismi);
            copkutusuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    // Removes the highlighted blocks and resets the factory's selectionState and
                    // selectedKind to 0. An empty panel shows the not-found toast instead.
                    if (ortaAltLinear.getChildCount() != 0) {
                        removing(ortaAltLinear);
                        blockViewFactory.selectionState = 0;
                        blockViewFactory.selectedKind = 0;
                    } else {
                        //Seçilen blok bulunamadı hatası
                        String toast_mesaji = getResources().getString(R.string.toast_notfound);
                        Toast.makeText(MainActivity.this, toast_mesaji, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            copkutusuButton.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Long press shows silme_menu anchored at the end edge of the trash button.
                    PopupMenu popup = new PopupMenu(MainActivity.this, copkutusuButton,
                            Gravity.END);
                    popup.inflate(com.zenvoro.nxtmobileprogramming.R.menu.silme_menu);
                    popup.show();
                    return true;
                }
            });
            btnrnxtbuttons = (Button) findViewById(R.id.btnnxtbuttons);
            randomButton = (Button) findViewById(R.id.btnrandom);
            randomButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Rastgele sayı özelliği henüz aktif değil
                    String toast_mesaji = getResources().getString(R.string.toast_notactive);
                    Toast.makeText(MainActivity.this, toast_mesaji, Toast.LENGTH_SHORT).show();
                }
            });
            btnrnxtbuttons.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //Bu özellik henüz aktif değil
                    String toast_mesaji = getResources().getString(R.string.toast_notactive);
                    Toast.makeText(MainActivity.this, toast_mesaji, Toast.LENGTH_SHORT).show();
                }
            });
            runButton = (Button) findViewById(R.id.btnRun);
            runButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Running needs blocks on the panel. If the run ad is loaded, it is shown
                    // and runProgram is left to that ad's listener set in onCreate. Otherwise a
                    // new request is made and the program runs at once.
                    if (ortaAltLinear.getChildCount() != 0) {
                        if (calistirAd.isLoaded()) {
                            calistirAd.show();
                        } else {
                            loadAd(2);
                            // Projeyi çalıştır
                            runProgram();
                        }
                    } else {
                        // Paneldeki bloktan yok uyarısı bloklar bulunamadı hatası
                        String toast_mesaji = getResources().getString(R.string.toast_notfound);
                        Toast.makeText(MainActivity.this, toast_mesaji, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // The current zoomScale is applied as soon as the panel is found; onCreate sets it to
            // 0.8 before calling initViews.
            ortaAltLinear = (GridLayout) findViewById(R.id.ortaalt);
            ortaAltLinear.setScaleX(zoomScale);
            ortaAltLinear.setScaleY(zoomScale);
            layoutbackground = (RelativeLayout) findViewById(R.id.arkaplan);
            // Arka plana uzun basınca araclar_menu açılıyor
            registerForContextMenu(layoutbackground);
            ifElseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Addblock("İFELSE",0);
                }
            });
            countButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Addblock("COUNT",0);
                }
            });
            batteryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With Bluetooth on and a connected socket, this asks the brick for its
                    // battery level and shows the reply after a fixed label. Without a socket it
                    // shows not-connected, and with Bluetooth off it shows the disabled toast.
                    if (bluetoothHelper.getBluetoothState(MainActivity.this) == 1) {
                        // Bluetooth bağlantısı kontrol ediliyor
                        if (bluetoothHelper.socket != null) {
                            String toastText = "device battery level : " + bluetoothHelper.sendAndRead(commandBuilder.getBatteryLevelCommand(), 7, 5);
                            Toast.makeText(MainActivity.this, toastText , Toast.LENGTH_SHORT).show();
                        } else {
                            //Cihaz bağlanmamış hatası
                            String toast_mesaji = getResources().getString(R.string.toast_notconnection);
                            Toast.makeText(MainActivity.this, toast_mesaji, Toast.LENGTH_SHORT).show();
                        }

                    } else if (bluetoothHelper.getBluetoothState(MainActivity.this) == 0) {
                        // Bluetooth cihazı kapalıysa
                        //Bluetooth Cihazı Kapatılmış hatası
                        String toast_mesaji = getResources().getString(R.string.toast_bluetoothdisable);
                        Toast.makeText(MainActivity.this, toast_mesaji, Toast.LENGTH_SHORT).show();
                    }
                }
            });
            loopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Addblock("LOOP",0);
                }
            });
            motorButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Addblock("MOTOR",0);
                }
            });
            stopButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Addblock("STOP",0);
                }
            });
            waitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Addblock("WAİT",0);
                }
            });
            speakButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Addblock("SOUND",0);
                }
            });
            screenButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String toast_mesaji = getResources().getString(R.string.toast_notactive);
                    Toast.makeText(MainActivity.this, toast_mesaji, Toast.LENGTH_SHORT).show();
                }
            });
            batteryProgressBar = (ProgressBar) findViewById(R.id.proggres_batarya);
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver runs soon after
            // registration with the current level. onDestroy unregisters it.
            registerReceiver(this.batteryReceiver, new IntentFilter(
                    Intent.ACTION_BATTERY_CHANGED));
        } catch (Exception ex) {

        } finally {

        }
    }

    /**
     * Sends the stop-all command, then one command from buildInputModeCommand for each of the
     * ports 0 to 3, in that order. The switch only maps the loop index to the same port number. A
     * send failure stops the remaining sends silently.
     */
    private void sendPortSetup(){
        try {
            bluetoothHelper.sendBytes(commandBuilder.getStopAllCommand());
            Byte portnumber = 0;
            for (int f = 0;f <= 3; f++) {
                switch (f) {
                    case 0:
                        portnumber = 0;
                        break;
                    case 1:
                        portnumber = 1;
                        break;
                    case 2:
                        portnumber = 2;
                        break;
                    case 3:
                        portnumber = 3;
                        break;
                }
                bluetoothHelper.sendBytes(commandBuilder.buildInputModeCommand(portnumber));
            }
        }catch (Exception ex){
        }finally {
        }
    }

    /**
     * Runs the panel program after three checks in order: blocks are present, Bluetooth state is
     * 1, and the socket is not null. Port setup is sent before runBlocks walks the panel. State
     * values other than 0 and 1 give no message, and any exception shows toast_error2.
     */
    private void runProgram(){
        try {
            // The id list starts empty on every run.
            phoneblockids.clear();

            if (ortaAltLinear.getChildCount() != 0) {
                // Bluetooth açık mı kontrol ediliyor
                if (bluetoothHelper.getBluetoothState(this) == 1) {
                    // Port bağlantısı kontrol ediliyor
                    if (bluetoothHelper.socket != null) {
                        // Başlangıç komutlarını gönderiyoruz
                        sendPortSetup();
                        String toast_mesaji = getResources().getString(R.string.toast_run);
                        Toast.makeText(MainActivity.this, toast_mesaji, Toast.LENGTH_SHORT).show();
                        //Panel içerisindeki blokları scan yapıyoruz
                        bluetoothHelper.runBlocks(this, ortaAltLinear);
                    } else {
                        // port bağlanmamış hatası
                        String toast_mesaji = getResources().getString(R.string.toast_notconnection);
                        Toast.makeText(MainActivity.this, toast_mesaji, Toast.LENGTH_SHORT).show();
                    }

                } else if (bluetoothHelper.getBluetoothState(this) == 0) {
                    // Bluetooth cihazı kapalıysa
                    //Bluetooth Cihazı Kapatılmış hatası
                    String toast_mesaji = getResources().getString(R.string.toast_bluetoothdisable);
                    Toast.makeText(MainActivity.this, toast_mesaji, Toast.LENGTH_SHORT).show();
                }
            } else {
                //Seçilen blok bulunamadı hatası
                String toast_mesaji = getResources().getString(R.string.toast_notfound);
                Toast.makeText(MainActivity.this, toast_mesaji, Toast.LENGTH_SHORT).show();
            }
        }catch (Exception ex){
            String toast_mesaji = MainActivity.this.getResources().getString(R.string.toast_error2);
            Toast.makeText(MainActivity.this, toast_mesaji, Toast.LENGTH_SHORT).show();
        }finally {
        }
    }
    /**
     * Handles the delete menu. mnupanelsil empties the panel but keeps the project name, so a
     * later save updates that project. mnudosyasil acts only when hasRecord counts exactly one
     * record for the open name; it then clears the panel, hides the record and resets the name to
     * default. Any other item clears both the panel and the name.
     */
    public void mnu_Click(MenuItem item) {
        //Seçilen menüye göre hareket ediyoruz.
        if (item.getItemId() == R.id.mnupanelsil) {
            // Paneli temizlemek için kullanıyoruz.
            for (int m = ortaAltLinear.getChildCount() - 1; m >= 0; m--) {
                ortaAltLinear.removeViewAt(m);
            }
            String toast_mesaji = getResources().getString(R.string.toast_allobjectdeleted);
            Toast.makeText(MainActivity.this, toast_mesaji, Toast.LENGTH_SHORT).show();
        } else if (item.getItemId() == R.id.mnudosyasil) {
            //Açık olan projeyi silmek için
            if (database.hasRecord(txtOpenedProjectName.getText().toString())==1) {
                //Önce paneli temizliyoruz
                for (int m = ortaAltLinear.getChildCount() - 1; m >= 0; m--) {
                    ortaAltLinear.removeViewAt(m);
                }
                // Deleting goes through hideRecord; this class does not remove the record itself.
                database.hideRecord(txtOpenedProjectName.getText().toString());

                String toast_mesaji = getResources().getString(R.string.toast_deletedproject);
                Toast.makeText(MainActivity.this, toast_mesaji, Toast.LENGTH_SHORT).show();
                txtOpenedProjectName.setText("default");
            }
        } else {
            //Paneli ve açık proje ismini temizleme
            for (int m = ortaAltLinear.getChildCount() - 1; m >= 0; m--) {
                ortaAltLinear.removeViewAt(m);
            }
            txtOpenedProjectName.setText("default");
        }
    }

    /**
     * gray sets a light gray background and transparent sets the panel image. The returned value
     * comes from the superclass, and an exception returns false.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        boolean returnvalue = false;
        try {

            switch (item.getItemId()) {
                case R.id.gray:
                    layoutbackground.setBackgroundColor(Color.LTGRAY);
                    break;
                case R.id.transparent:
                    layoutbackground.setBackgroundResource(R.drawable.panelaltresim);
                    break;
            }
            returnvalue = super.onContextItemSelected(item);
        } catch (Exception ex) {

        } finally {

        }
        return returnvalue;
    }


    /**
     * Computes the percentage as EXTRA_LEVEL divided by EXTRA_SCALE times 100, truncated. Example:
     * level 45 at scale 100 gives 0.45 and then 45. The division is done in float so it is not cut
     * to 0.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {

            int level = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            int temp = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);

            float batteryscale = (float) intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) / level;
            batteryLevel = (int) (batteryscale * 100);

            batteryProgressBar.setProgress(batteryLevel);
            String toastbat = getResources().getString(R.string.pil);

        };
    };

    /**
     * The order of steps matters. The content view comes first, then the first-run flag, then a
     * starting zoomScale of 0.8, then the ads and their listeners, then initViews, which applies
     * the scale and binds handlers, then the first ad loads, then analytics. zoomProgress stays
     * 100, so saving before the slider is moved stores 100, and reopening that project shows scale
     * 1.0. Everything runs in one try, so an early failure skips the rest.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_main);
                // firstTime in the SQL preferences reads true only until this first launch writes
                // false; commit writes it synchronously.
                SharedPreferences sp = getSharedPreferences("SQL", MODE_PRIVATE);
                boolean firstTime = sp.getBoolean("firstTime", true);
                if (firstTime) {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putBoolean("firstTime", false);
                    editor.commit();
                }
                // uygulama ilk açıldığında panel ölçeğini belirlemek için
                zoomScale = 0.8f;

                //Parmakla yakınlaştırma işlemleri için.
                mScaleDetector = new ScaleGestureDetector(this, new PinchZoomListener());

                //Yardım reklamı
                yardimAd = new InterstitialAd(this);
                // Both interstitials get their unit ids before any load request is made.
                yardimAd.setAdUnitId("YOUR_HELP_AD_UNIT_ID");
                calistirAd = new InterstitialAd(this);
                calistirAd.setAdUnitId("YOUR_RUN_AD_UNIT_ID");

                // The banner view from the layout loads its own request independently of the two
                // interstitials.
                AdView mAdView = (AdView) findViewById(R.id.adView);
                AdRequest adRequest2 = new AdRequest.Builder()
                        .build();
                mAdView.loadAd(adRequest2);

                //Reklam kapandığında yardım sayfasını açıyoruz
                yardimAd.setAdListener(new AdListener() {
                    // The help ad is reloaded for next time, then HelpActivity opens with
                    // gelenveri set to nxtmobile.
                    @Override
                    public void onAdClosed() {
                        loadAd(1);
                        Intent i = new Intent(MainActivity.this, HelpActivity.class);
                        i.putExtra("gelenveri", "nxtmobile");
                        startActivity(i);
                    }
                });

                //Reklam kapandığında programı çalıştırıyoruz
                calistirAd.setAdListener(new AdListener() {
                    // Running after the ad closes still passes through runProgram's own checks, so
                    // a panel emptied in the meantime shows the not-found toast.
                    @Override
                    public void onAdClosed() {
                        loadAd(2);
                        runProgram();
                    }
                });

                // initViews must run before loadAd, because the run button handler and zoom depend
                // on the views it binds.
                initViews();
                loadAd(1);
                loadAd(2);

                //Google tarafından analiz sonuçlarını alabilmek için analitik kodlar yazdırıldı.
                analytics = GoogleAnalytics.getInstance(this);
                // The local dispatch period is in seconds, so hits are sent every 180 seconds.
                analytics.setLocalDispatchPeriod(180);
                tracker = analytics.newTracker("YOUR_TRACKING_ID");
                tracker.enableExceptionReporting(true);
                tracker.enableAdvertisingIdCollection(true);
                tracker.enableAutoActivityTracking(true);

        } catch (Exception ex) {
        }
        finally {

        }
    }

    /**
     * Multiplies the current scale by the gesture's factor and clamps the result to 0.1 to 1.5.
     * Example: 0.8 with factor 1.1 gives 0.88, and 1.4 with factor 1.2 gives 1.68, which is
     * clamped to 1.5. The result is not mapped back to the slider bands, and zoomProgress is left
     * unchanged.
     */
    private class PinchZoomListener extends
            ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            zoomScale *= detector.getScaleFactor();

            // Don't let the object get too small or too large.
            zoomScale = Math.max(0.1f, Math.min(zoomScale, 1.5f));

            focusX = detector.getFocusX();
            focusY = detector.getFocusY();

            ortaAltLinear.setScaleX(zoomScale);
            ortaAltLinear.setScaleY(zoomScale);
            return true;
        }
    }

    /**
     * Only touches that no view consumed reach the activity; all of them are passed to the
     * detector and reported as handled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Let the ScaleGestureDetector inspect all events.
        mScaleDetector.onTouchEvent(ev);
        return true;
    }

    @Override
    protected void onPause() {
        try{
            super.onPause();
        }catch (Exception ex){

        }
    }

    /**
     * Shown for layoutbackground, which initViews registers. It inflates araclar_menu, whose gray
     * and transparent items are handled in onContextItemSelected.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        try {
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.araclar_menu, menu);
            super.onCreateContextMenu(menu, v, menuInfo);
        } catch (Exception ex) {

        } finally {

        }
    }

    /**
     * When the activity is destroyed, it disconnects from the brick, turns Bluetooth off and
     * unregisters the battery receiver, in that order.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            bluetoothHelper.disconnect(this);
            bluetoothHelper.disableBluetooth(this);
            // The battery receiver registered in onCreate is released with the activity.
            unregisterReceiver(this.batteryReceiver);

        }catch (Exception ex){

        }finally {

        }
    }

    /**
     * Disconnects from the brick whenever the activity stops.
     */
    @Override
    protected void onStop() {
        try{
            super.onStop();
            bluetoothHelper.disconnect(this);

        }catch(Exception ex){

        }finally {

        }
    }

    @Override
    protected void onResume() {
        try{
            super.onResume();

        }catch(Exception ex){

        }finally {

        }
    }
}
