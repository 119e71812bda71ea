package app.ringtone;

/**
 * Lookup tables indexed by a ringtone's id.
 */
public abstract class RingtoneConstants {
    public static String appTag = "RingtoneApp";
    public static String defaultCategory = "Normal";

    /**
     * Resource ids passed to MediaPlayer.create, one per item id, 50 entries. The values are not
     * in ascending order, so sorting them would change which sound each id plays.
     */
    public static final int[] ringtoneNames = {2131820546, 2131820557, 2131820568, 2131820579, 2131820590, 2131820592, 2131820593,
            2131820594, 2131820595, 2131820547, 2131820548, 2131820549, 2131820550, 2131820551, 2131820552, 2131820553,
            2131820554, 2131820555, 2131820556, 2131820558, 2131820559, 2131820560, 2131820561, 2131820562, 2131820563,
            2131820564, 2131820565, 2131820566, 2131820567, 2131820569, 2131820570, 2131820571, 2131820572, 2131820573,
            2131820574, 2131820575, 2131820576, 2131820577, 2131820578, 2131820580, 2131820581, 2131820582, 2131820583,
            2131820584, 2131820585, 2131820586, 2131820587, 2131820588, 2131820589, 2131820591};
    /**
     * Icon for a row that is not playing, indexed by id. It needs at least as many entries as
     * ringtoneNames, 50 here.
     */
    public static final int[] defaultIcons = {R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default,
            R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default,
            R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default,
            R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default,
            R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default, R.drawable.ic_default};
    /**
     * Same length as defaultIcons, one entry per id.
     */
    public static final int[] altIcons = {R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt,
            R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt,
            R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt,
            R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt,
            R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt, R.drawable.ic_default_alt};
    public static final int[] specialPositions = {13, 14, 20, 25, 27, 31, 32, 34, 40, 41, 44, 48};
}
