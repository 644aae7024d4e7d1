/*
 * Plays one audio file from a fixed storage path, with play, pause and 5-second skip buttons, a
 * seek bar and two time labels. onCreate finds the views, builds the MediaPlayer and wires the
 * click handlers. The first play click sets the seek bar range and starts progressUpdater, which
 * keeps currentPosition, the label and the bar in step with the player. The skip handlers check
 * against the shared currentPosition and duration fields, so they rely on play having been clicked
 * first to fill in duration. onDestroy stops the updater and releases the player.
 */
package com.mp3.cutter.ringtone.maker.trimmer.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.mp3.cutter.ringtone.maker.trimmer.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.TimeUnit;

// simple player for a fixed sample track
public class SamplePlayerActivity extends AppCompatActivity {

    /**
     * Null when MediaPlayer.create could not open the file; the play button is then left disabled.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Position in ms, written by the play click, progressUpdater and both skip clicks; the skip
     * checks start from this field rather than asking the player.
     */
    public double currentPosition = 0;
    /**
     * Track length in ms; it stays 0 until the first play click, so until then every forward skip
     * is refused because any positive target exceeds 0.
     */
    public double duration = 0;

    public Button forwardButton;
    public Button backwardButton;
    public Button playButton;
    public Button pauseButton;
    public Handler handler = new Handler();
    public SeekBar seekBar;
    public TextView titleText;
    public TextView durationText;
    public TextView positionText;
    /**
     * Set on the first play click of this screen, so the seek bar maximum is set once per screen.
     */
    public int maxApplied = 0;
    /**
     * Skip sizes in ms; the skip toasts say 5 seconds as fixed text, independent of these values.
     */
    public int forwardStep = 5000;
    public int backwardStep = 5000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sample_player);

        // The view ids do not follow the button roles: button is forward, button2 pause, button3
        // play and button4 backward.
        forwardButton = (Button) findViewById(R.id.button);
        pauseButton = (Button) findViewById(R.id.button2);
        playButton = (Button) findViewById(R.id.button3);
        backwardButton = (Button) findViewById(R.id.button4);

        ImageView iView = (ImageView) findViewById(R.id.imageView);

        positionText = (TextView) findViewById(R.id.textView2);
        durationText = (TextView) findViewById(R.id.textView3);
        titleText = (TextView) findViewById(R.id.textView4);
        titleText.setText("Song.mp3");

        // MediaPlayer.create returns an already prepared player, so start can be called directly,
        // or null when the file cannot be opened.
        mediaPlayer = MediaPlayer.create(this, Uri.parse("/storage/emulated/0/Download/Kya-Baat-Hai-Karn-Aujla.mp3"));

        seekBar = (SeekBar) findViewById(R.id.seekBar);

        seekBar.setClickable(false);

        // Play and pause are kept exclusive: at most one of the two is enabled at a time. Without
        // the file there is no player, and neither is enabled.
        pauseButton.setEnabled(false);
        playButton.setEnabled(mediaPlayer != null);

        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Playing sound",
                        Toast.LENGTH_SHORT).show();
                mediaPlayer.start();

                // Both values are in ms and are read after start.
                duration = mediaPlayer.getDuration();
                currentPosition = mediaPlayer.getCurrentPosition();

                if(maxApplied==0)
                {
                    seekBar.setMax((int) duration);
                    maxApplied = 1;
                }

                // Splits ms into whole minutes and leftover seconds: 125000 ms gives 2 minutes and
                // 125 - 120 = 5 seconds, shown as "2 min, 5 sec".
                durationText.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes((long) duration),
                        TimeUnit.MILLISECONDS.toSeconds((long)duration) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) duration))
                ));

                positionText.setText(String.format("%d min, %d sec",
                        TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                        TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))
                ));

                seekBar.setProgress((int)currentPosition);
                // Starts the 100 ms update loop; from then on progressUpdater reposts itself.
                handler.postDelayed(progressUpdater,100);

                pauseButton.setEnabled(true);
                playButton.setEnabled(false);

            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getApplicationContext(), "Pausing sound",
                        Toast.LENGTH_SHORT).show();

                mediaPlayer.pause();

                pauseButton.setEnabled(false);
                playButton.setEnabled(true);
            }
        });

        forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target must not pass duration: at 57000 of 60000 the target 62000 is
                // refused, while at 55000 the target 60000 equals duration and is allowed.
                if(((int)currentPosition + forwardStep)<=duration) {
                    currentPosition = currentPosition + forwardStep;
                    mediaPlayer.seekTo((int) currentPosition);

                    Toast.makeText(getApplicationContext(), "You have Jumped forward 5 seconds",
                                Toast.LENGTH_SHORT).show();


                }
                else{
                    Toast.makeText(getApplicationContext(), "Cannot jump forward 5 seconds",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        backwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The target must be strictly above 0: at 5000 the target 0 is refused, while at
                // 5001 the target is 1.
                if(((int)currentPosition - backwardStep)>0) {
                    currentPosition = currentPosition - backwardStep;
                    mediaPlayer.seekTo((int) currentPosition);

                    Toast.makeText(getApplicationContext(), "You have Jumped backward 5 seconds",
                            Toast.LENGTH_SHORT).show();
                }
                else{
                    Toast.makeText(getApplicationContext(), "Cannot jump backward 5 seconds",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Copies the player position into the label and seek bar, then reposts itself every 100 ms
     * without condition, even while paused, until onDestroy removes it.
     */
    public Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            // Reading the player here means a skipped position is replaced by the player's real
            // position on the next tick.
            currentPosition = mediaPlayer.getCurrentPosition();

            positionText.setText(String.format("%d min, %d sec",
                    TimeUnit.MILLISECONDS.toMinutes((long) currentPosition),
                    TimeUnit.MILLISECONDS.toSeconds((long) currentPosition) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) currentPosition))
            ));
            seekBar.setProgress((int) currentPosition);
            handler.postDelayed(this, 100);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callbacks are removed before release, so the loop does not call getCurrentPosition
        // on a released player.
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
