package media.audio;

import android.content.Context;
import android.media.SoundPool;
import android.util.SparseIntArray;

import com.norvato.wordsearch.Common.MainActivity;
import com.norvato.wordsearch.Common.SettingsStore;

import java.util.HashSet;
import java.util.Random;
import java.util.Set;

/**
 * Plays the raw piano notes through a SoundPool. A note asked to play before it has loaded plays
 * once its load completes.
 */
public class MusicPlayer implements SoundPool.OnLoadCompleteListener {
    /**
     * Index into MainActivity.musicRawIds for "note1" to "note11", as the single music dialog maps
     * them.
     */
    private static final int[] noteIndex = {0, 1, 5, 6, 7, 8, 9, 2, 10, 3, 4};
    private final Context context;
    private final SoundPool soundPool;
    private final SparseIntArray soundIds = new SparseIntArray();
    private final Set<Integer> loaded = new HashSet<>();
    private final Set<Integer> waiting = new HashSet<>();

    public MusicPlayer(Context context, int maxStreams) {
        this.context = context;
        soundPool = new SoundPool.Builder().setMaxStreams(maxStreams).build();
        soundPool.setOnLoadCompleteListener(this);
    }

    /**
     * With music on, plays the chosen note for a single tune, else a random one; nothing with
     * music off.
     */
    public void start() {
        SettingsStore settings = new SettingsStore(context);
        if (!settings.getMusicBoolean()) {
            return;
        }
        int index;
        if (settings.getSingleTune()) {
            index = noteIndex[Integer.parseInt(settings.getMusic().substring("note".length())) - 1];
        } else {
            index = new Random().nextInt(MainActivity.musicRawIds.length);
        }
        load(MainActivity.musicRawIds[index]);
        play(MainActivity.musicRawIds[index]);
    }

    public void load(int rawId) {
        if (soundIds.indexOfKey(rawId) < 0) {
            soundIds.put(rawId, soundPool.load(context, rawId, 1));
        }
    }

    public void play(int rawId) {
        int soundId = soundIds.get(rawId);
        if (loaded.contains(soundId)) {
            soundPool.play(soundId, 1, 1, 1, 0, 1);
        } else {
            waiting.add(soundId);
        }
    }

    @Override
    public void onLoadComplete(SoundPool pool, int soundId, int status) {
        if (status == 0) {
            loaded.add(soundId);
            if (waiting.remove(soundId)) {
                pool.play(soundId, 1, 1, 1, 0, 1);
            }
        }
    }
}
