/*
 * Shared static values for the ringtone list: a log tag, a default category name, and int arrays
 * of sound and icon resource ids. RingtoneListAdapter reads ringtoneResIds when it starts a
 * preview and defaultIcons when it binds a row, indexing both with FavoriteFile.getId(). An id
 * that works for one array must therefore work for the other, so the arrays are kept at the same
 * fifty entries.
 */
package app.ringtone;

/**
 * Declared abstract and holding only static members, so it is used through the class name and
 * cannot be created with new.
 */
public abstract class RingtoneConstants {
    /**
     * These two are public and not final, so any code in the app can reassign them while it runs,
     * and every reader then sees the new value.
     */
    public static String appTag = "RingtoneApp";
    public static String defaultCategory = "Normal";

    /**
     * Raw resource ids passed to MediaPlayer.create, one per item id, 50 entries.
     */
    public static final int[] ringtoneResIds = {R.raw.sound_1, R.raw.sound_2, R.raw.sound_3, R.raw.sound_4, R.raw.sound_5, R.raw.sound_6, R.raw.sound_7, R.raw.sound_8, R.raw.sound_9, R.raw.sound_10,
            R.raw.sound_11, R.raw.sound_12, R.raw.sound_13, R.raw.sound_14, R.raw.sound_15, R.raw.sound_16, R.raw.sound_17, R.raw.sound_18, R.raw.sound_19, R.raw.sound_20,
            R.raw.sound_21, R.raw.sound_22, R.raw.sound_23, R.raw.sound_24, R.raw.sound_25, R.raw.sound_26, R.raw.sound_27, R.raw.sound_28, R.raw.sound_29, R.raw.sound_30,
            R.raw.sound_31, R.raw.sound_32, R.raw.sound_33, R.raw.sound_34, R.raw.sound_35, R.raw.sound_36, R.raw.sound_37, R.raw.sound_38, R.raw.sound_39, R.raw.sound_40,
            R.raw.sound_41, R.raw.sound_42, R.raw.sound_43, R.raw.sound_44, R.raw.sound_45, R.raw.sound_46, R.raw.sound_47, R.raw.sound_48, R.raw.sound_49, R.raw.sound_50};
    /**
     * Icon for a row that is not playing, indexed by id. It needs at least as many entries as
     * ringtoneResIds, 50 here.
     */
    public static final int[] defaultIcons = {R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default,
            R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default,
            R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default,
            R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default,
            R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default};
    /**
     * Fifty entries like defaultIcons, every one the same ic_default_alt drawable, so index i here
     * lines up with index i in defaultIcons and in ringtoneResIds.
     */
    public static final int[] altIcons = {R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt,
            R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt,
            R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt,
            R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt,
            R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt};
    /**
     * Twelve ascending indices, the smallest 13 and the largest 48, so each also falls inside the
     * fifty-entry arrays above.
     */
    public static final int[] specialPositions = {13, 14, 20, 25, 27, 31, 32, 34, 40, 41, 44, 48};
}
