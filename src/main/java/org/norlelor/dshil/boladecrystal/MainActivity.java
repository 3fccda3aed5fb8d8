/*
 * Plays a bundled video when a button is tapped, and plays one of twenty preloaded short sound
 * clips chosen at random. onCreate attaches the video to the view and hooks the button to start
 * it. It then builds a SoundPool, using the builder on API 21 and above and the older constructor
 * below that, and loads every clip into it, keeping each returned id in a field. playSound picks
 * one of those ids and plays it. onDestroy releases the pool, so playSound only works between
 * onCreate and onDestroy.
 */
package org.norlelor.dshil.boladecrystal;

import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate; the button listener only calls start on it, since the URI is attached
     * there.
     */
    VideoView testvideoView;
    Uri uri;

    //define SoundPool variables
    private SoundPool soundpool;
    /**
     * Each id field holds the value SoundPool.load returned for one clip, and playSound passes it
     * back to play. Loading is asynchronous, so a play call made before a clip has finished
     * loading may produce no sound.
     */
    private int ahoraSoundId;
    private int contigoSoundId;
    private int cuentesSoundId;
    private int dicensiSoundId;
    private int distintaSoundId;
    private int dudosaSoundId;
    private int estrellasSoundId;
    private int extreSoundId;
    private int masomenosSoundId;
    private int mastardeSoundId;
    private int momentoSoundId;
    private int noesSoundId;
    private int otravezSoundId;
    private int probableSoundId;
    private int putaSoundId;
    private int siSoundId;
    private int sinDudaSoundId;
    private int suerteSoundId;
    private int turbiaSoundId;
    private int introSoundId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        testvideoView=findViewById(R.id.testvideoView);
        uri=Uri.parse("android.resource://"+getPackageName()+"/"+R.raw.circles );
        // This only sets the source; nothing plays until the button listener calls start.
        testvideoView.setVideoURI(uri);



        //connect views to the code
        Button b=findViewById(R.id.playbutton);
        b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                testvideoView.start();
            }
        });

      //In order to avoid the deprecated SoundPool constructor,
        //check the current android version here and use the builder for API level 21 or higher

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // The sonification usage and content type mark these clips as short interface sounds,
            // not media playback.
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_ASSISTANCE_SONIFICATION)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();


            // With at most five streams, a sixth overlapping play makes SoundPool stop a
            // lower-priority stream. Every play here uses priority 0, so rapid taps cut off
            // earlier clips.
            soundpool = new SoundPool.Builder()
                    .setMaxStreams(5) //how many sounds can play at same time
                    .setAudioAttributes(audioAttributes)
                    .build();


        }
        else {

            // Older constructor for devices below API 21: five streams on the music stream type,
            // with source quality 0.
            soundpool=new SoundPool(5,AudioManager.STREAM_MUSIC,0);

        }




        //load sounds from the raw folder for each of the streams
        //the last number of the statement is the priority of the sound
        ahoraSoundId=soundpool.load(this,R.raw.ahora_esp,1);
        contigoSoundId=soundpool.load(this,R.raw.contigo_esp,1);
        cuentesSoundId=soundpool.load(this,R.raw.cuentes_esp,1);
        dicensiSoundId=soundpool.load(this,R.raw.dicensi_esp,1);
        distintaSoundId=soundpool.load(this,R.raw.distinta_esp,1);
        dudosaSoundId=soundpool.load(this,R.raw.dudosa_esp,1);
        estrellasSoundId=soundpool.load(this,R.raw.estrellas_esp,1);
        extreSoundId=soundpool.load(this,R.raw.extre_esp,1);
        masomenosSoundId=soundpool.load(this,R.raw.masomenos_esp,1);
        mastardeSoundId=soundpool.load(this,R.raw.mastarde_esp,1);
        momentoSoundId=soundpool.load(this,R.raw.momento_esp,1);
        noesSoundId=soundpool.load(this,R.raw.noes_esp,1);
        otravezSoundId=soundpool.load(this,R.raw.otravez_esp,1);
        probableSoundId=soundpool.load(this,R.raw.probable_esp,1);
        putaSoundId=soundpool.load(this,R.raw.puta_eap,1);
        siSoundId=soundpool.load(this,R.raw.si_esp,1);
        sinDudaSoundId=soundpool.load(this,R.raw.sinduda_esp,1);
        suerteSoundId=soundpool.load(this,R.raw.suerte_esp,1);
        turbiaSoundId=soundpool.load(this,R.raw.turbia_esp,1);
        // The order of these loads matches case numbers 1 to 20 in playSound. Adding a clip needs
        // a field, a load here, a new case, and a larger bound in nextInt.
        introSoundId=soundpool.load(this,R.raw.intro_esp,1);


    }

    //play one of the loaded sounds at random
    public void playSound(View view){
        // A new Random is made on each tap; the picks are not tied to earlier ones.
        Random random = new Random();
        // nextInt(20) returns 0 to 19, and the +1 shifts this to 1 to 20, so every case below can
        // be chosen with equal chance. For example, 0 becomes case 1 (ahora) and 19 becomes case
        // 20 (intro). No default branch is needed while the bound and the case count stay equal.
        int sound = random.nextInt(20)+1;
        switch (sound) {
            case 1:
                // The arguments are left and right volume 1, priority 0, loop 0 (play once) and
                // rate 1 (normal speed). Every case uses the same values.
                soundpool.play(ahoraSoundId,1,1,0,0,1);
                break;
            case 2:
                soundpool.play(contigoSoundId,1,1,0,0,1);
                break;
            case 3:
                soundpool.play(cuentesSoundId,1,1,0,0,1);
                break;
            case 4:
                soundpool.play(dicensiSoundId,1,1,0,0,1);
                break;
            case 5:
                soundpool.play(distintaSoundId,1,1,0,0,1);
                break;
            case 6:
                soundpool.play(dudosaSoundId,1,1,0,0,1);
                break;
            case 7:
                soundpool.play(estrellasSoundId,1,1,0,0,1);
                break;
            case 8:
                soundpool.play(extreSoundId,1,1,0,0,1);
                break;
            case 9:
                soundpool.play(masomenosSoundId,1,1,0,0,1);
                break;
            case 10:
                soundpool.play(mastardeSoundId,1,1,0,0,1);
                break;
            case 11:
                soundpool.play(momentoSoundId,1,1,0,0,1);
                break;
            case 12:
                soundpool.play(noesSoundId,1,1,0,0,1);
                break;
            case 13:
                soundpool.play(otravezSoundId,1,1,0,0,1);
                break;
            case 14:
                soundpool.play(probableSoundId,1,1,0,0,1);
                break;
            case 15:
                soundpool.play(putaSoundId,1,1,0,0,1);
                break;
            case 16:
                soundpool.play(siSoundId,1,1,0,0,1);
                break;
            case 17:
                soundpool.play(sinDudaSoundId,1,1,0,0,1);
                break;
            case 18:
                soundpool.play(suerteSoundId,1,1,0,0,1);
                break;
            case 19:
                soundpool.play(turbiaSoundId,1,1,0,0,1);
                break;
            case 20:
                soundpool.play(introSoundId,1,1,0,0,1);
                break;

        }
    }


    @Override
    protected void onDestroy() {
        // The pool belongs to this activity and is freed here, because its loaded sounds hold
        // native audio resources.
        super.onDestroy();
        //release  the sound pool
        soundpool.release();
        // Clearing the field after release means any later playSound call fails with a
        // NullPointerException instead of calling a released pool.
        soundpool=null;
    }
}
