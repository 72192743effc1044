/*
 * Holds fixed tables of int values: each ATTRS_n array lists values in a set order, and each
 * ATTRS_n_INDEX_k constant names one position in the array with the same number. There are no
 * methods and no instance state; every member is public, static and final, and the arrays are
 * built once when the class is initialized. Positions come only from the order in which values are
 * written, so an array and its index constants must be edited together. Reading an index constant
 * does not trigger class initialization, because each is a constant variable, while reading any
 * array field does.
 */
package melnotro.resources3;

/**
 * Styleable attribute id arrays. Each ATTRS_n_INDEX_k constant is the position k
 * of an attribute inside the array ATTRS_n.
 */
public abstract class ResourceIds {
    /**
     * Holds 29 values in ascending order and has no index constants, so its entries can only be
     * read by literal position. final fixes only the reference: the elements can still be written,
     * and every reader shares this one instance. Values recur in other arrays at other positions.
     * For example, 2130969173 is at position 13 here but at position 3 of ATTRS_5. A position is
     * only meaningful for the array it was counted in.
     */
    public static final int[] ATTRS_1 = {2130968661, 2130968668, 2130968669, 2130968925, 2130968926, 2130968927, 2130968928, 2130968929,
            2130968930, 2130968970, 2130968992, 2130968993, 2130969029, 2130969173, 2130969182, 2130969190,
            2130969191, 2130969197, 2130969216, 2130969239, 2130969392, 2130969550, 2130969607, 2130969615,
            2130969616, 2130969832, 2130969836, 2130969978, 2130969992};
    /**
     * A one-element array, so position 0 is its only valid index and any other index throws
     * ArrayIndexOutOfBoundsException. The same value opens ATTRS_43, ATTRS_68 and ATTRS_101. Each
     * of those is a separate array object, so a reference comparison between any two of them is
     * false even though their first entries are equal.
     */
    public static final int[] ATTRS_2 = {16842931};
    /**
     * 16843071 also sits at position 0 of ATTRS_27 and at position 4 of ATTRS_135. Equal values in
     * different arrays do not make their positions interchangeable.
     */
    public static final int[] ATTRS_3 = {16843071};
    /**
     * An empty array of length 0. It has no valid position, so any indexed read throws
     * ArrayIndexOutOfBoundsException, while a loop over it runs zero times. Each new int[0]
     * creates its own object, so ATTRS_4 and ATTRS_14 compare equal with Arrays.equals but are not
     * the same reference.
     */
    public static final int[] ATTRS_4 = new int[0];
    /**
     * Its first two entries match the first two of ATTRS_1, after which the arrays diverge.
     * Position 2 holds 2130968845 here but 2130968669 in ATTRS_1, so a shared prefix does not let
     * positions carry over between arrays.
     */
    public static final int[] ATTRS_5 = {2130968661, 2130968668, 2130968845, 2130969173, 2130969836, 2130969992};
    public static final int[] ATTRS_6 = {2130969063, 2130969222};
    /**
     * Values are in ascending order, with the single smaller value, 16842994, first. Inserting a
     * value in the middle would move every later entry up by one position.
     */
    public static final int[] ATTRS_7 = {16842994, 2130968749, 2130968752, 2130969380, 2130969381, 2130969544, 2130969738, 2130969756};
    /**
     * Holds the same six values in the same order as ATTRS_123, but as a separate array. Editing
     * one declaration leaves the other unchanged, and a reference comparison between the two is
     * false.
     */
    public static final int[] ATTRS_8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_9 = {16842960, 16843161};
    /**
     * 16843161 is at position 0 here, at position 1 of ATTRS_9, and is the only entry of
     * ATTRS_124.
     */
    public static final int[] ATTRS_10 = {16843161, 16843849, 16843850, 16843851};
    /**
     * Nine entries at positions 0 through 8, matched one-for-one by the nine constants below. The
     * highest constant, 8, equals the length minus one.
     */
    public static final int[] ATTRS_11 = {16842964, 16843919, 16844096, 2130969029, 2130969064, 2130969368, 2130969369, 2130969370,
            2130969822};
    /**
     * Each constant is a literal and is not computed from the array, so it is a compile-time
     * constant that javac copies into any class that reads it. If ATTRS_11 is reordered, the
     * constants must be edited and every class that reads them recompiled. Otherwise those classes
     * keep the old positions.
     */
    public static final int ATTRS_11_INDEX_0 = 0;
    public static final int ATTRS_11_INDEX_1 = 1;
    public static final int ATTRS_11_INDEX_2 = 2;
    /**
     * Position 3 holds 2130969029. The same value is at position 4 of ATTRS_49 and at position 0
     * of ATTRS_46. Using this constant, 3, against the one-element ATTRS_46 would read past its
     * end and throw.
     */
    public static final int ATTRS_11_INDEX_3 = 3;
    public static final int ATTRS_11_INDEX_4 = 4;
    public static final int ATTRS_11_INDEX_5 = 5;
    public static final int ATTRS_11_INDEX_6 = 6;
    public static final int ATTRS_11_INDEX_7 = 7;
    public static final int ATTRS_11_INDEX_8 = 8;
    public static final int[] ATTRS_12 = {2130969811, 2130969812, 2130969818, 2130969819};
    public static final int[] ATTRS_13 = {2130969358, 2130969359, 2130969360};
    public static final int ATTRS_13_INDEX_0 = 0;
    public static final int ATTRS_13_INDEX_1 = 1;
    public static final int ATTRS_13_INDEX_2 = 2;
    /**
     * A second empty array, a distinct object from ATTRS_4. Any indexed read of it throws, and any
     * iteration over it does nothing.
     */
    public static final int[] ATTRS_14 = new int[0];
    public static final int[] ATTRS_15 = {16843033, 2130969776, 2130969975, 2130969976};
    public static final int[] ATTRS_16 = {16843074, 2130969970, 2130969971, 2130969972};
    public static final int[] ATTRS_17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    /**
     * Holds 22 entries with no index constants; 16842804 leads it, as it also leads ATTRS_29,
     * ATTRS_86, ATTRS_113, ATTRS_114, ATTRS_133 and ATTRS_135. Its last entries 2130969135,
     * 2130969144, 2130969886 and 2130969943 sit at positions 16, 17, 20 and 21 here, but at
     * positions 12 to 15 of ATTRS_130.
     */
    public static final int[] ATTRS_18 = {16842804, 2130968653, 2130968654, 2130968655, 2130968656, 2130968657, 2130969009, 2130969010,
            2130969011, 2130969012, 2130969014, 2130969015, 2130969016, 2130969017, 2130969033, 2130969097,
            2130969135, 2130969144, 2130969273, 2130969373, 2130969886, 2130969943};
    /**
     * The longest ascending run in the class, with more than a hundred entries and no index
     * constants. Two values below 16843000 come first, then the larger values follow in order. Any
     * position used against this array counts through every entry before it, so one insertion or
     * removal near the front moves all later positions.
     */
    public static final int[] ATTRS_19 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583,
            2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968592,
            2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608,
            2130968609, 2130968610, 2130968614, 2130968618, 2130968619, 2130968620, 2130968621, 2130968651,
            2130968707, 2130968741, 2130968742, 2130968743, 2130968744, 2130968745, 2130968754, 2130968755,
            2130968792, 2130968803, 2130968858, 2130968859, 2130968860, 2130968862, 2130968863, 2130968864,
            2130968865, 2130968884, 2130968886, 2130968897, 2130968940, 2130968988, 2130968989, 2130968990,
            2130968998, 2130969003, 2130969022, 2130969023, 2130969026, 2130969027, 2130969028, 2130969190,
            2130969210, 2130969376, 2130969377, 2130969378, 2130969379, 2130969382, 2130969383, 2130969384,
            2130969385, 2130969386, 2130969387, 2130969388, 2130969389, 2130969390, 2130969579, 2130969580,
            2130969581, 2130969606, 2130969608, 2130969623, 2130969626, 2130969627, 2130969628, 2130969697,
            2130969698, 2130969699, 2130969700, 2130969767, 2130969768, 2130969850, 2130969909, 2130969911,
            2130969912, 2130969913, 2130969915, 2130969916, 2130969917, 2130969918, 2130969929, 2130969932,
            2130969997, 2130969998, 2130970000, 2130970001, 2130970072, 2130970086, 2130970087, 2130970088,
            2130970089, 2130970090, 2130970091, 2130970092, 2130970093, 2130970094, 2130970095};
    /**
     * Twelve entries, all above 2130000000, each named by one of the twelve constants that follow.
     */
    public static final int[] ATTRS_20 = {2130968662, 2130968673, 2130968674, 2130968676, 2130968677, 2130968678, 2130969192, 2130969193,
            2130969472, 2130969556, 2130970069, 2130970070};
    /**
     * These constants are plain sequential integers, with ATTRS_20_INDEX_k equal to k. The name
     * only records which array a position belongs to; the value itself carries nothing specific to
     * ATTRS_20.
     */
    public static final int ATTRS_20_INDEX_0 = 0;
    public static final int ATTRS_20_INDEX_1 = 1;
    public static final int ATTRS_20_INDEX_2 = 2;
    public static final int ATTRS_20_INDEX_3 = 3;
    public static final int ATTRS_20_INDEX_4 = 4;
    public static final int ATTRS_20_INDEX_5 = 5;
    public static final int ATTRS_20_INDEX_6 = 6;
    public static final int ATTRS_20_INDEX_7 = 7;
    public static final int ATTRS_20_INDEX_8 = 8;
    public static final int ATTRS_20_INDEX_9 = 9;
    public static final int ATTRS_20_INDEX_10 = 10;
    public static final int ATTRS_20_INDEX_11 = 11;
    public static final int[] ATTRS_21 = {16843065, 2130969178, 2130969217, 2130969487, 2130969724, 2130969727, 2130970024, 2130970027,
            2130970032};
    /**
     * Seventeen entries with no constants. 2130969571, 2130969573 and 2130969574 sit at positions
     * 13 to 15 here, while ATTRS_24 holds the same three values at positions 17 to 19.
     */
    public static final int[] ATTRS_22 = {2130968617, 2130968670, 2130969029, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086,
            2130969087, 2130969088, 2130969183, 2130969482, 2130969549, 2130969571, 2130969573, 2130969574,
            2130969641};
    /**
     * 16843072 is at position 0 here, at position 1 of ATTRS_27 and at position 5 of ATTRS_135.
     * ATTRS_23_INDEX_0 locates it only in this array.
     */
    public static final int[] ATTRS_23 = {16843072, 2130968915, 2130969233};
    public static final int ATTRS_23_INDEX_0 = 0;
    public static final int ATTRS_23_INDEX_1 = 1;
    public static final int ATTRS_23_INDEX_2 = 2;
    /**
     * Holds 24 entries. Positions 14 to 20 hold exactly the seven values of ATTRS_60, in the same
     * order, so ATTRS_60[k] equals ATTRS_24[k + 14]. For example, ATTRS_24_INDEX_17 finds
     * 2130969571, which is ATTRS_60[3]. That offset holds only while both runs are kept intact.
     */
    public static final int[] ATTRS_24 = {16843039, 16843040, 16843840, 2130968670, 2130968693, 2130968694, 2130968695, 2130968696,
            2130968697, 2130968699, 2130968700, 2130968701, 2130968702, 2130969152, 2130969420, 2130969421,
            2130969422, 2130969571, 2130969573, 2130969574, 2130969577, 2130969711, 2130969719, 2130969723};
    /**
     * Constants are declared for positions 0 to 21 and for 23. No named constant exists for
     * position 22, which holds 2130969719. ATTRS_24_INDEX_23 is the last valid position, the
     * length minus one.
     */
    public static final int ATTRS_24_INDEX_0 = 0;
    public static final int ATTRS_24_INDEX_1 = 1;
    public static final int ATTRS_24_INDEX_2 = 2;
    public static final int ATTRS_24_INDEX_3 = 3;
    public static final int ATTRS_24_INDEX_4 = 4;
    public static final int ATTRS_24_INDEX_5 = 5;
    public static final int ATTRS_24_INDEX_6 = 6;
    public static final int ATTRS_24_INDEX_7 = 7;
    public static final int ATTRS_24_INDEX_8 = 8;
    public static final int ATTRS_24_INDEX_9 = 9;
    public static final int ATTRS_24_INDEX_10 = 10;
    public static final int ATTRS_24_INDEX_11 = 11;
    public static final int ATTRS_24_INDEX_12 = 12;
    public static final int ATTRS_24_INDEX_13 = 13;
    public static final int ATTRS_24_INDEX_14 = 14;
    public static final int ATTRS_24_INDEX_15 = 15;
    public static final int ATTRS_24_INDEX_16 = 16;
    public static final int ATTRS_24_INDEX_17 = 17;
    public static final int ATTRS_24_INDEX_18 = 18;
    public static final int ATTRS_24_INDEX_19 = 19;
    public static final int ATTRS_24_INDEX_20 = 20;
    public static final int ATTRS_24_INDEX_21 = 21;
    public static final int ATTRS_24_INDEX_23 = 23;
    public static final int[] ATTRS_25 = {2130968624};
    public static final int[] ATTRS_26 = {2130969622, 2130969722};
    /**
     * Thirteen entries in ascending order: two values below 16843100 followed by eleven larger
     * ones. No constants name its positions.
     */
    public static final int[] ATTRS_27 = {16843071, 16843072, 2130968765, 2130968766, 2130968767, 2130968769, 2130968770, 2130968771,
            2130968931, 2130968932, 2130968934, 2130968935, 2130968937};
    public static final int[] ATTRS_28 = {16843016, 2130968789, 2130968790, 2130968791};
    /**
     * Holds 42 entries: the first seven are below 16843300 and the rest are above 2130000000.
     * 2130969711 and 2130969719 fall at positions 37 and 38, the same pair that forms the whole of
     * ATTRS_83.
     */
    public static final int[] ATTRS_29 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237, 2130968795, 2130968796,
            2130968800, 2130968801, 2130968804, 2130968805, 2130968806, 2130968808, 2130968809, 2130968810,
            2130968811, 2130968812, 2130968813, 2130968814, 2130968819, 2130968820, 2130968821, 2130968823,
            2130968838, 2130968839, 2130968840, 2130968841, 2130968842, 2130968843, 2130968844, 2130969046,
            2130969180, 2130969198, 2130969202, 2130969651, 2130969711, 2130969719, 2130969733, 2130969933,
            2130969948};
    /**
     * The constants run up to ATTRS_29_INDEX_41, the final position (length minus one), so the
     * named positions reach the end of the array.
     */
    public static final int ATTRS_29_INDEX_0 = 0;
    public static final int ATTRS_29_INDEX_1 = 1;
    public static final int ATTRS_29_INDEX_2 = 2;
    public static final int ATTRS_29_INDEX_3 = 3;
    public static final int ATTRS_29_INDEX_4 = 4;
    public static final int ATTRS_29_INDEX_5 = 5;
    public static final int ATTRS_29_INDEX_6 = 6;
    public static final int ATTRS_29_INDEX_7 = 7;
    public static final int ATTRS_29_INDEX_8 = 8;
    public static final int ATTRS_29_INDEX_9 = 9;
    public static final int ATTRS_29_INDEX_10 = 10;
    public static final int ATTRS_29_INDEX_11 = 11;
    public static final int ATTRS_29_INDEX_12 = 12;
    public static final int ATTRS_29_INDEX_13 = 13;
    public static final int ATTRS_29_INDEX_14 = 14;
    public static final int ATTRS_29_INDEX_15 = 15;
    public static final int ATTRS_29_INDEX_16 = 16;
    public static final int ATTRS_29_INDEX_17 = 17;
    public static final int ATTRS_29_INDEX_18 = 18;
    public static final int ATTRS_29_INDEX_19 = 19;
    public static final int ATTRS_29_INDEX_20 = 20;
    public static final int ATTRS_29_INDEX_21 = 21;
    public static final int ATTRS_29_INDEX_22 = 22;
    public static final int ATTRS_29_INDEX_23 = 23;
    public static final int ATTRS_29_INDEX_24 = 24;
    public static final int ATTRS_29_INDEX_25 = 25;
    public static final int ATTRS_29_INDEX_26 = 26;
    public static final int ATTRS_29_INDEX_27 = 27;
    public static final int ATTRS_29_INDEX_28 = 28;
    public static final int ATTRS_29_INDEX_29 = 29;
    public static final int ATTRS_29_INDEX_30 = 30;
    public static final int ATTRS_29_INDEX_31 = 31;
    public static final int ATTRS_29_INDEX_32 = 32;
    public static final int ATTRS_29_INDEX_33 = 33;
    public static final int ATTRS_29_INDEX_34 = 34;
    public static final int ATTRS_29_INDEX_35 = 35;
    public static final int ATTRS_29_INDEX_36 = 36;
    public static final int ATTRS_29_INDEX_37 = 37;
    /**
     * Follows ATTRS_29_INDEX_37 directly, so position 38 (2130969719) has no constant in this
     * class. The same value is at position 1 of ATTRS_83, where ATTRS_83_INDEX_1 names it.
     */
    public static final int ATTRS_29_INDEX_39 = 39;
    public static final int ATTRS_29_INDEX_40 = 40;
    public static final int ATTRS_29_INDEX_41 = 41;
    /**
     * 2130969702 and 2130969759 are at positions 4 and 6 here, but at positions 2 and 3 of
     * ATTRS_75, where constants name them.
     */
    public static final int[] ATTRS_30 = {2130968794, 2130968815, 2130968816, 2130968817, 2130969702, 2130969758, 2130969759};
    public static final int[] ATTRS_31 = {2130969218, 2130969220, 2130969221};
    public static final int[] ATTRS_32 = {2130968834, 2130968837};
    public static final int ATTRS_32_INDEX_0 = 0;
    public static final int ATTRS_32_INDEX_1 = 1;
    /**
     * 2130969452, at position 1 here, is the only entry of ATTRS_107, where it sits at position 0.
     * ATTRS_33_INDEX_1 is 1 and ATTRS_107_INDEX_0 is 0, yet both locate the same value in their
     * own arrays.
     */
    public static final int[] ATTRS_33 = {2130968835, 2130969452, 2130969703};
    public static final int ATTRS_33_INDEX_0 = 0;
    public static final int ATTRS_33_INDEX_1 = 1;
    public static final int ATTRS_33_INDEX_2 = 2;
    /**
     * Holds 24 entries, and each position from 0 to 23 is named by a constant below, so
     * ATTRS_34_INDEX_23 is the length minus one. Adding a value anywhere but the end would require
     * renumbering every constant from the insertion point onward.
     */
    public static final int[] ATTRS_34 = {2130968849, 2130968850, 2130968851, 2130968938, 2130969066, 2130969067, 2130969068, 2130969069,
            2130969070, 2130969071, 2130969072, 2130969073, 2130969081, 2130969146, 2130969476, 2130969686,
            2130969688, 2130969823, 2130969978, 2130969980, 2130969981, 2130969988, 2130969991, 2130969996};
    public static final int ATTRS_34_INDEX_0 = 0;
    public static final int ATTRS_34_INDEX_1 = 1;
    public static final int ATTRS_34_INDEX_2 = 2;
    public static final int ATTRS_34_INDEX_3 = 3;
    public static final int ATTRS_34_INDEX_4 = 4;
    public static final int ATTRS_34_INDEX_5 = 5;
    public static final int ATTRS_34_INDEX_6 = 6;
    public static final int ATTRS_34_INDEX_7 = 7;
    public static final int ATTRS_34_INDEX_8 = 8;
    public static final int ATTRS_34_INDEX_9 = 9;
    public static final int ATTRS_34_INDEX_10 = 10;
    public static final int ATTRS_34_INDEX_11 = 11;
    public static final int ATTRS_34_INDEX_12 = 12;
    public static final int ATTRS_34_INDEX_13 = 13;
    public static final int ATTRS_34_INDEX_14 = 14;
    public static final int ATTRS_34_INDEX_15 = 15;
    public static final int ATTRS_34_INDEX_16 = 16;
    public static final int ATTRS_34_INDEX_17 = 17;
    public static final int ATTRS_34_INDEX_18 = 18;
    public static final int ATTRS_34_INDEX_19 = 19;
    public static final int ATTRS_34_INDEX_20 = 20;
    public static final int ATTRS_34_INDEX_21 = 21;
    public static final int ATTRS_34_INDEX_22 = 22;
    public static final int ATTRS_34_INDEX_23 = 23;
    public static final int[] ATTRS_35 = {2130969288, 2130969289};
    public static final int ATTRS_35_INDEX_0 = 0;
    public static final int ATTRS_35_INDEX_1 = 1;
    /**
     * 16843173 is at position 0 here and in ATTRS_58, and at position 2 of ATTRS_98, where
     * ATTRS_98_INDEX_2 names it.
     */
    public static final int[] ATTRS_36 = {16843173, 16843551, 16844359, 2130968625, 2130969263};
    /**
     * Shares its first two entries, 16843015 and 2130968746, with ATTRS_79, then diverges.
     * 2130968756 is at position 2 here but at position 5 in ATTRS_79.
     */
    public static final int[] ATTRS_37 = {16843015, 2130968746, 2130968756, 2130968757};
    /**
     * A long ascending table with no constants. Its first thirteen entries match those of
     * ATTRS_41, but ATTRS_41 then inserts 16843189 and 16843190. As a result, 16843551 is at
     * position 13 here but at position 15 there, and further differences later shift shared values
     * again.
     */
    public static final int[] ATTRS_38 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968631, 2130968634,
            2130968688, 2130968689, 2130968690, 2130968787, 2130968920, 2130968921, 2130969008, 2130969115,
            2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123,
            2130969124, 2130969125, 2130969126, 2130969127, 2130969129, 2130969130, 2130969131, 2130969132,
            2130969133, 2130969155, 2130969290, 2130969291, 2130969292, 2130969293, 2130969294, 2130969295,
            2130969296, 2130969297, 2130969298, 2130969299, 2130969300, 2130969301, 2130969302, 2130969303,
            2130969304, 2130969305, 2130969306, 2130969307, 2130969308, 2130969309, 2130969310, 2130969311,
            2130969312, 2130969313, 2130969314, 2130969315, 2130969316, 2130969317, 2130969318, 2130969319,
            2130969320, 2130969321, 2130969322, 2130969323, 2130969324, 2130969325, 2130969326, 2130969327,
            2130969328, 2130969329, 2130969330, 2130969331, 2130969332, 2130969333, 2130969334, 2130969335,
            2130969337, 2130969338, 2130969342, 2130969343, 2130969344, 2130969345, 2130969346, 2130969347,
            2130969348, 2130969351, 2130969362, 2130969538, 2130969539, 2130969587, 2130969596, 2130969604,
            2130969617, 2130969618, 2130969619, 2130970035, 2130970037, 2130970039, 2130970077};
    /**
     * Opens with 16842948, like ATTRS_38, ATTRS_41 and ATTRS_66, but its second entry is 16842965.
     * From position 1 onward its positions therefore do not line up with those arrays.
     */
    public static final int[] ATTRS_39 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997,
            16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843699,
            16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968688, 2130968689, 2130968690,
            2130968787, 2130968827, 2130968828, 2130968829, 2130968830, 2130968831, 2130968917, 2130968920,
            2130968921, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121,
            2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127, 2130969129, 2130969130,
            2130969131, 2130969132, 2130969133, 2130969155, 2130969280, 2130969290, 2130969291, 2130969292,
            2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299, 2130969300,
            2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307, 2130969308,
            2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
            2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
            2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331, 2130969332,
            2130969333, 2130969334, 2130969335, 2130969337, 2130969338, 2130969342, 2130969343, 2130969344,
            2130969345, 2130969346, 2130969347, 2130969348, 2130969351, 2130969356, 2130969362};
    public static final int[] ATTRS_40 = {2130968923, 2130969600};
    /**
     * Besides the two extra values after 16843072, this array lacks 2130969308 and 2130969331,
     * which ATTRS_38 has. So each of those points moves the later shared values one more place
     * relative to ATTRS_38.
     */
    public static final int[] ATTRS_41 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968631, 2130968634, 2130968688, 2130968689, 2130968690, 2130968787, 2130968916, 2130968920,
            2130968921, 2130968987, 2130969008, 2130969115, 2130969116, 2130969117, 2130969118, 2130969119,
            2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969126, 2130969127,
            2130969129, 2130969130, 2130969131, 2130969132, 2130969133, 2130969155, 2130969290, 2130969291,
            2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298, 2130969299,
            2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306, 2130969307,
            2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314, 2130969315, 2130969316,
            2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322, 2130969323, 2130969324,
            2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969332, 2130969333,
            2130969334, 2130969335, 2130969337, 2130969338, 2130969342, 2130969343, 2130969344, 2130969345,
            2130969346, 2130969347, 2130969348, 2130969351, 2130969362, 2130969538, 2130969539, 2130969587,
            2130969596, 2130969604, 2130969619, 2130970037, 2130970039};
    public static final int[] ATTRS_42 = {2130969262, 2130969821};
    public static final int[] ATTRS_43 = {16842931, 2130969284, 2130969285, 2130969286, 2130969336, 2130969349, 2130969350};
    public static final int[] ATTRS_44 = {2130968649, 2130968964, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968971,
            2130968972, 2130968973, 2130969484};
    public static final int[] ATTRS_45 = {2130968645, 2130968646, 2130968683, 2130968857, 2130969013, 2130969151, 2130969766, 2130969955};
    /**
     * A single entry, 2130969029. The same value recurs at position 12 of ATTRS_1, 2 of ATTRS_22,
     * 3 of ATTRS_11, 1 of ATTRS_47 and 4 of ATTRS_49. Only position 0 is valid here.
     */
    public static final int[] ATTRS_46 = {2130969029};
    public static final int[] ATTRS_47 = {2130968848, 2130969029, 2130969074, 2130969075, 2130969180, 2130969733, 2130969748};
    /**
     * ATTRS_50 repeats this array's first value on its own. ATTRS_48_INDEX_0 and ATTRS_50_INDEX_0
     * therefore both equal 0 and find 2130968691 in their own arrays. ATTRS_48_INDEX_1 has no
     * counterpart, because ATTRS_50 has length 1.
     */
    public static final int[] ATTRS_48 = {2130968691, 2130968692};
    public static final int ATTRS_48_INDEX_0 = 0;
    public static final int ATTRS_48_INDEX_1 = 1;
    public static final int[] ATTRS_49 = {16842766, 2130968670, 2130968671, 2130968706, 2130969029, 2130969046, 2130969089, 2130969090,
            2130969180, 2130969196, 2130969474, 2130969614, 2130969651, 2130969711, 2130969719, 2130969733,
            2130970057};
    /**
     * Of the 17 positions, constants are declared for 0 to 12, 15 and 16. Positions 13 and 14,
     * holding 2130969711 and 2130969719, have no named constant.
     */
    public static final int ATTRS_49_INDEX_0 = 0;
    public static final int ATTRS_49_INDEX_1 = 1;
    public static final int ATTRS_49_INDEX_2 = 2;
    public static final int ATTRS_49_INDEX_3 = 3;
    public static final int ATTRS_49_INDEX_4 = 4;
    public static final int ATTRS_49_INDEX_5 = 5;
    public static final int ATTRS_49_INDEX_6 = 6;
    public static final int ATTRS_49_INDEX_7 = 7;
    public static final int ATTRS_49_INDEX_8 = 8;
    public static final int ATTRS_49_INDEX_9 = 9;
    public static final int ATTRS_49_INDEX_10 = 10;
    public static final int ATTRS_49_INDEX_11 = 11;
    public static final int ATTRS_49_INDEX_12 = 12;
    public static final int ATTRS_49_INDEX_15 = 15;
    public static final int ATTRS_49_INDEX_16 = 16;
    public static final int[] ATTRS_50 = {2130968691};
    public static final int ATTRS_50_INDEX_0 = 0;
    public static final int[] ATTRS_51 = {2130969194, 2130969250, 2130969374, 2130970071};
    /**
     * Seven consecutive values, 2130969136 through 2130969142, so the entry at position k equals
     * 2130969136 + k. ATTRS_53 holds 2130969143 to 2130969145 at its positions 6 to 8, so that
     * formula does not carry over into ATTRS_53.
     */
    public static final int[] ATTRS_52 = {2130969136, 2130969137, 2130969138, 2130969139, 2130969140, 2130969141, 2130969142};
    public static final int[] ATTRS_53 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969134, 2130969143, 2130969144, 2130969145,
            2130970045};
    public static final int[] ATTRS_54 = {16843017, 16843264, 2130969148};
    public static final int ATTRS_54_INDEX_0 = 0;
    public static final int ATTRS_54_INDEX_1 = 1;
    public static final int ATTRS_54_INDEX_2 = 2;
    /**
     * ATTRS_56 is this array without its middle entry, 16842960. So 16842961 is at position 2 here
     * but at position 1 there: removing one value shifts every later position down by one.
     */
    public static final int[] ATTRS_55 = {16842755, 16842960, 16842961};
    public static final int[] ATTRS_56 = {16842755, 16842961};
    public static final int[] ATTRS_57 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
            16844049, 16844050, 16844051};
    public static final int[] ATTRS_58 = {16843173, 16844052};
    public static final int[] ATTRS_59 = {2130968627, 2130968703, 2130968739, 2130968939, 2130968961, 2130969211, 2130969212, 2130969213,
            2130969214, 2130969569, 2130969653, 2130969654, 2130969679, 2130970079};
    public static final int[] ATTRS_60 = {2130969420, 2130969421, 2130969422, 2130969571, 2130969573, 2130969574, 2130969577};
    /**
     * Nineteen entries with no constants. Its first ten values are 16843551 through 16843560 with
     * no gaps. ATTRS_62 and ATTRS_64 skip 16843552 and 16843553, so 16843554 is at position 3 here
     * but at position 1 in those two arrays.
     */
    public static final int[] ATTRS_61 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130968963, 2130969149, 2130969538, 2130969540, 2130970035, 2130970037,
            2130970039};
    /**
     * Agrees with ATTRS_64 at positions 0 to 15, then the tails differ by one step. ATTRS_64
     * starts its tail at 2130970080, so 2130970081 is at position 16 here but at 17 there, and
     * 2130970085 appears only here.
     */
    public static final int[] ATTRS_62 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968963, 2130969149, 2130969538, 2130969540, 2130970037, 2130970039, 2130970081,
            2130970082, 2130970083, 2130970084, 2130970085};
    public static final int[] ATTRS_63 = {2130968963, 2130969008, 2130969149, 2130969260, 2130969540, 2130969587, 2130969590, 2130969591,
            2130969592, 2130969593, 2130969760, 2130970037};
    public static final int[] ATTRS_64 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770,
            16843840, 2130968963, 2130969149, 2130969538, 2130969540, 2130970037, 2130970039, 2130970080,
            2130970081, 2130970082, 2130970083, 2130970084};
    public static final int[] ATTRS_65 = {2130969149, 2130969540, 2130969541, 2130969542, 2130969561, 2130969563, 2130969564, 2130970041,
            2130970042, 2130970043, 2130970074, 2130970075, 2130970076};
    /**
     * Starts with 16842948 and then jumps to 16842996. It omits 16842960 and 16842972, which
     * ATTRS_38 and ATTRS_41 carry at positions 1 and 2, so the arrays are misaligned from position
     * 1 onward.
     */
    public static final int[] ATTRS_66 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702,
            2130968688, 2130968689, 2130968690, 2130968787, 2130968920, 2130968921, 2130969155, 2130969290,
            2130969291, 2130969292, 2130969293, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
            2130969299, 2130969300, 2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
            2130969307, 2130969308, 2130969309, 2130969310, 2130969311, 2130969312, 2130969313, 2130969314,
            2130969315, 2130969316, 2130969317, 2130969318, 2130969319, 2130969320, 2130969321, 2130969322,
            2130969323, 2130969325, 2130969326, 2130969327, 2130969328, 2130969329, 2130969330, 2130969331,
            2130969332, 2130969333, 2130969334, 2130969335, 2130969337, 2130969338, 2130969342, 2130969343,
            2130969344, 2130969345, 2130969346, 2130969347, 2130969348, 2130969351, 2130969362, 2130969473,
            2130969479, 2130969486, 2130969490};
    public static final int[] ATTRS_67 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130968993, 2130969001, 2130969480, 2130969731};
    public static final int[] ATTRS_68 = {16842931, 16842996, 16842997, 16843137};
    public static final int[] ATTRS_69 = {2130969215, 2130969219};
    public static final int[] ATTRS_70 = {16843436, 16843437};
    public static final int[] ATTRS_71 = {2130968663, 2130968664, 2130968665, 2130968666};
    public static final int[] ATTRS_72 = {2130969424, 2130969425, 2130969426, 2130969427, 2130969428, 2130969429};
    public static final int[] ATTRS_73 = {16843296, 16843916, 2130969752, 2130969753, 2130969754, 2130969755};
    public static final int ATTRS_73_INDEX_0 = 0;
    public static final int ATTRS_73_INDEX_1 = 1;
    public static final int ATTRS_73_INDEX_2 = 2;
    public static final int ATTRS_73_INDEX_3 = 3;
    public static final int ATTRS_73_INDEX_4 = 4;
    public static final int ATTRS_73_INDEX_5 = 5;
    /**
     * Holds 22 entries. Positions 1 to 4 hold 16843191 to 16843194, the same run that ATTRS_77
     * keeps at positions 0 to 3. So ATTRS_74_INDEX_1 and ATTRS_77_INDEX_0 locate the same value,
     * each in its own array, and cannot be swapped.
     */
    public static final int[] ATTRS_74 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968670, 2130968671, 2130968949,
            2130969029, 2130969197, 2130969199, 2130969200, 2130969201, 2130969203, 2130969204, 2130969651,
            2130969711, 2130969719, 2130969824, 2130969825, 2130969993};
    /**
     * Constants exist for positions 0 to 16 and 19 to 21. Positions 17 and 18, holding 2130969711
     * and 2130969719, have no named constant.
     */
    public static final int ATTRS_74_INDEX_0 = 0;
    public static final int ATTRS_74_INDEX_1 = 1;
    public static final int ATTRS_74_INDEX_2 = 2;
    public static final int ATTRS_74_INDEX_3 = 3;
    public static final int ATTRS_74_INDEX_4 = 4;
    public static final int ATTRS_74_INDEX_5 = 5;
    public static final int ATTRS_74_INDEX_6 = 6;
    public static final int ATTRS_74_INDEX_7 = 7;
    public static final int ATTRS_74_INDEX_8 = 8;
    public static final int ATTRS_74_INDEX_9 = 9;
    public static final int ATTRS_74_INDEX_10 = 10;
    public static final int ATTRS_74_INDEX_11 = 11;
    public static final int ATTRS_74_INDEX_12 = 12;
    public static final int ATTRS_74_INDEX_13 = 13;
    public static final int ATTRS_74_INDEX_14 = 14;
    public static final int ATTRS_74_INDEX_15 = 15;
    public static final int ATTRS_74_INDEX_16 = 16;
    public static final int ATTRS_74_INDEX_19 = 19;
    public static final int ATTRS_74_INDEX_20 = 20;
    public static final int ATTRS_74_INDEX_21 = 21;
    public static final int[] ATTRS_75 = {16842766, 2130968793, 2130969702, 2130969759};
    public static final int ATTRS_75_INDEX_0 = 0;
    public static final int ATTRS_75_INDEX_1 = 1;
    public static final int ATTRS_75_INDEX_2 = 2;
    public static final int ATTRS_75_INDEX_3 = 3;
    /**
     * Ten entries. Constants name positions 1 to 4 and 6 to 9. None is declared for position 0
     * (16843277) or position 5 (2130969555).
     */
    public static final int[] ATTRS_76 = {16843277, 2130968974, 2130968975, 2130968976, 2130968977, 2130969555, 2130969624, 2130970100,
            2130970101, 2130970102};
    public static final int ATTRS_76_INDEX_1 = 1;
    public static final int ATTRS_76_INDEX_2 = 2;
    public static final int ATTRS_76_INDEX_3 = 3;
    public static final int ATTRS_76_INDEX_4 = 4;
    public static final int ATTRS_76_INDEX_6 = 6;
    public static final int ATTRS_76_INDEX_7 = 7;
    public static final int ATTRS_76_INDEX_8 = 8;
    public static final int ATTRS_76_INDEX_9 = 9;
    public static final int[] ATTRS_77 = {16843191, 16843192, 16843193, 16843194, 2130969231, 2130969243, 2130969244, 2130969251,
            2130969252, 2130969256};
    public static final int ATTRS_77_INDEX_0 = 0;
    public static final int ATTRS_77_INDEX_1 = 1;
    public static final int ATTRS_77_INDEX_2 = 2;
    public static final int ATTRS_77_INDEX_3 = 3;
    public static final int ATTRS_77_INDEX_4 = 4;
    public static final int ATTRS_77_INDEX_5 = 5;
    public static final int ATTRS_77_INDEX_6 = 6;
    public static final int ATTRS_77_INDEX_7 = 7;
    public static final int ATTRS_77_INDEX_8 = 8;
    public static final int ATTRS_77_INDEX_9 = 9;
    public static final int[] ATTRS_78 = {16843237, 2130968768, 2130968795, 2130968797, 2130968798, 2130968799, 2130968800, 2130969651,
            2130969711, 2130969719, 2130969814, 2130969824, 2130969825};
    /**
     * Eleven entries, with constants for positions 0 to 4 and 6 to 10. Position 5 holds
     * 2130968756, which ATTRS_82 holds at position 0 and ATTRS_37 at position 2. Position 10 holds
     * 2130970059, which is position 1 of ATTRS_82 and the only entry of ATTRS_127.
     */
    public static final int[] ATTRS_79 = {16843015, 2130968746, 2130968748, 2130968750, 2130968751, 2130968756, 2130968783, 2130968802,
            2130969047, 2130969057, 2130970059};
    public static final int ATTRS_79_INDEX_0 = 0;
    public static final int ATTRS_79_INDEX_1 = 1;
    public static final int ATTRS_79_INDEX_2 = 2;
    public static final int ATTRS_79_INDEX_3 = 3;
    public static final int ATTRS_79_INDEX_4 = 4;
    public static final int ATTRS_79_INDEX_6 = 6;
    public static final int ATTRS_79_INDEX_7 = 7;
    public static final int ATTRS_79_INDEX_8 = 8;
    public static final int ATTRS_79_INDEX_9 = 9;
    public static final int ATTRS_79_INDEX_10 = 10;
    public static final int[] ATTRS_80 = {2130969815, 2130969817};
    public static final int[] ATTRS_81 = {2130968994, 2130968999, 2130969000, 2130969002, 2130969274};
    public static final int[] ATTRS_82 = {2130968756, 2130970059};
    public static final int ATTRS_82_INDEX_0 = 0;
    public static final int ATTRS_82_INDEX_1 = 1;
    /**
     * Only two entries, so ATTRS_83_INDEX_1 is the last valid position. The same pair appears next
     * to each other in several longer arrays here, for example at positions 21 and 22 of ATTRS_24.
     */
    public static final int[] ATTRS_83 = {2130969711, 2130969719};
    public static final int ATTRS_83_INDEX_0 = 0;
    public static final int ATTRS_83_INDEX_1 = 1;
    public static final int[] ATTRS_84 = {2130969958, 2130969959, 2130969960, 2130970028, 2130970029, 2130970030};
    /**
     * ATTRS_85 and ATTRS_86 differ only at position 0 (16843958 versus 16842804). Positions 1 and
     * 2 hold the same values, and the index constants of the two sets are numerically equal, but
     * each name ties a constant to its own array.
     */
    public static final int[] ATTRS_85 = {16843958, 16844159, 2130969373};
    public static final int ATTRS_85_INDEX_0 = 0;
    public static final int ATTRS_85_INDEX_1 = 1;
    public static final int ATTRS_85_INDEX_2 = 2;
    public static final int[] ATTRS_86 = {16842804, 16844159, 2130969373};
    public static final int ATTRS_86_INDEX_0 = 0;
    public static final int ATTRS_86_INDEX_1 = 1;
    public static final int ATTRS_86_INDEX_2 = 2;
    public static final int[] ATTRS_87 = {2130968836, 2130969261};
    public static final int[] ATTRS_88 = {2130969393, 2130969395, 2130969549, 2130969833, 2130969979};
    public static final int ATTRS_88_INDEX_0 = 0;
    public static final int ATTRS_88_INDEX_1 = 1;
    public static final int ATTRS_88_INDEX_2 = 2;
    public static final int ATTRS_88_INDEX_3 = 3;
    public static final int ATTRS_88_INDEX_4 = 4;
    /**
     * The values 16842766, 16842960 and 16843156 occur in ATTRS_90 at positions 1, 2 and 4. Each
     * is shifted by the extra entries that ATTRS_90 places before it.
     */
    public static final int[] ATTRS_89 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ATTRS_90 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234,
            16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968626, 2130968924,
            2130969203, 2130969204, 2130969557, 2130969726, 2130970003};
    public static final int[] ATTRS_91 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969613, 2130969826};
    public static final int[] ATTRS_92 = {2130969492, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497};
    public static final int[] ATTRS_93 = {2130968631, 2130968634, 2130969008, 2130969537, 2130969539, 2130969587, 2130969617, 2130969618,
            2130969619, 2130970037};
    public static final int[] ATTRS_94 = {2130969562, 2130969565};
    public static final int[] ATTRS_95 = {2130968643, 2130968962, 2130969280, 2130969498, 2130969538, 2130969734};
    public static final int[] ATTRS_96 = {2130968978, 2130969281};
    public static final int[] ATTRS_97 = {2130969883, 2130969884, 2130969885};
    public static final int[] ATTRS_98 = {16843093, 16843097, 16843173, 2130969419, 2130969711};
    public static final int ATTRS_98_INDEX_0 = 0;
    public static final int ATTRS_98_INDEX_1 = 1;
    public static final int ATTRS_98_INDEX_2 = 2;
    public static final int ATTRS_98_INDEX_3 = 3;
    public static final int ATTRS_98_INDEX_4 = 4;
    /**
     * Fourteen entries, with a constant for every position from 0 to 13. Its entry 2130969256 at
     * position 11 is the last entry of ATTRS_77, at position 9 there, so ATTRS_99_INDEX_11 and
     * ATTRS_77_INDEX_9 find the same value.
     */
    public static final int[] ATTRS_99 = {2130968670, 2130969029, 2130969229, 2130969230, 2130969235, 2130969236, 2130969240, 2130969241,
            2130969242, 2130969254, 2130969255, 2130969256, 2130969270, 2130969481};
    public static final int ATTRS_99_INDEX_0 = 0;
    public static final int ATTRS_99_INDEX_1 = 1;
    public static final int ATTRS_99_INDEX_2 = 2;
    public static final int ATTRS_99_INDEX_3 = 3;
    public static final int ATTRS_99_INDEX_4 = 4;
    public static final int ATTRS_99_INDEX_5 = 5;
    public static final int ATTRS_99_INDEX_6 = 6;
    public static final int ATTRS_99_INDEX_7 = 7;
    public static final int ATTRS_99_INDEX_8 = 8;
    public static final int ATTRS_99_INDEX_9 = 9;
    public static final int ATTRS_99_INDEX_10 = 10;
    public static final int ATTRS_99_INDEX_11 = 11;
    public static final int ATTRS_99_INDEX_12 = 12;
    public static final int ATTRS_99_INDEX_13 = 13;
    public static final int[] ATTRS_100 = {2130969162, 2130969238, 2130969483, 2130969571, 2130969577};
    /**
     * Holds 35 entries and has no index constants. Its first value, 16842931, is the single entry
     * of ATTRS_2.
     */
    public static final int[] ATTRS_101 = {16842931, 16842964, 16842973, 16843039, 2130968713, 2130968999, 2130969000, 2130969019,
            2130969029, 2130969162, 2130969230, 2130969232, 2130969234, 2130969235, 2130969236, 2130969237,
            2130969242, 2130969243, 2130969244, 2130969245, 2130969246, 2130969247, 2130969248, 2130969249,
            2130969253, 2130969256, 2130969257, 2130969481, 2130969711, 2130969719, 2130969827, 2130969828,
            2130969829, 2130969830, 2130970008};
    public static final int[] ATTRS_102 = {2130968833, 2130969882};
    public static final int[] ATTRS_103 = {2130968650, 2130969005, 2130969006, 2130969007, 2130969371, 2130969469, 2130969478, 2130969543,
            2130969553, 2130969567, 2130969652, 2130969771, 2130969772, 2130969773, 2130969774, 2130969775,
            2130970019, 2130970020, 2130970021};
    public static final int[] ATTRS_104 = {16843126, 16843465, 2130969568};
    public static final int[] ATTRS_105 = {2130969810};
    public static final int[] ATTRS_106 = {16842972, 16843551, 2130969324, 2130969538, 2130970077};
    public static final int[] ATTRS_107 = {2130969452};
    public static final int ATTRS_107_INDEX_0 = 0;
    public static final int[] ATTRS_108 = {2130969488, 2130970066};
    public static final int[] ATTRS_109 = {2130969570, 2130969576};
    public static final int[] ATTRS_110 = {16842948, 16842987, 16842993, 2130969091, 2130969092, 2130969093, 2130969094, 2130969095,
            2130969282, 2130969644, 2130969765, 2130969789};
    public static final int[] ATTRS_111 = {2130969223};
    public static final int[] ATTRS_112 = {2130968698};
    public static final int ATTRS_112_INDEX_0 = 0;
    public static final int[] ATTRS_113 = {16842804, 16843087, 16843088, 2130968980, 2130968982, 2130969029, 2130969147, 2130969181,
            2130969549, 2130969824, 2130969825, 2130969977};
    public static final int[] ATTRS_114 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364, 2130968632, 2130968633,
            2130968652, 2130968838, 2130968914, 2130968981, 2130969153, 2130969162, 2130969181, 2130969205,
            2130969279, 2130969620, 2130969621, 2130969694, 2130969695, 2130969696, 2130969831, 2130969840,
            2130970058, 2130970078};
    /**
     * Ten entries, the values 2130968944 to 2130968954 without 2130968949. Position equals value
     * minus 2130968944 only for positions 0 to 4. From 2130968950, at position 5, onward the
     * position is one less than that difference.
     */
    public static final int[] ATTRS_115 = {2130968944, 2130968945, 2130968946, 2130968947, 2130968948, 2130968950, 2130968951, 2130968952,
            2130968953, 2130968954};
    public static final int ATTRS_115_INDEX_0 = 0;
    public static final int ATTRS_115_INDEX_1 = 1;
    public static final int ATTRS_115_INDEX_2 = 2;
    public static final int ATTRS_115_INDEX_3 = 3;
    public static final int ATTRS_115_INDEX_4 = 4;
    public static final int ATTRS_115_INDEX_5 = 5;
    public static final int ATTRS_115_INDEX_6 = 6;
    public static final int ATTRS_115_INDEX_7 = 7;
    public static final int ATTRS_115_INDEX_8 = 8;
    public static final int ATTRS_115_INDEX_9 = 9;
    public static final int[] ATTRS_116 = {2130968931, 2130968932, 2130968933, 2130968934, 2130968935, 2130968936, 2130968937, 2130969711,
            2130969719, 2130969824, 2130969825};
    /**
     * Eight entries, with constants only for positions 2 to 6. Its first five values match the
     * first five of ATTRS_24, so ATTRS_117_INDEX_k and ATTRS_24_INDEX_k pick equal values for k
     * from 2 to 4. At k equal to 5 they differ: 2130968943 here versus 2130968694 there.
     */
    public static final int[] ATTRS_117 = {16843039, 16843040, 16843840, 2130968670, 2130968693, 2130968943, 2130969711, 2130969719};
    public static final int ATTRS_117_INDEX_2 = 2;
    public static final int ATTRS_117_INDEX_3 = 3;
    public static final int ATTRS_117_INDEX_4 = 4;
    public static final int ATTRS_117_INDEX_5 = 5;
    public static final int ATTRS_117_INDEX_6 = 6;
    public static final int[] ATTRS_118 = {16842766, 16842788, 16843078, 16843486, 16843487, 2130969156, 2130969157, 2130969266, 2130969268,
            2130969489, 2130969956, 2130969957, 2130969961, 2130969962, 2130969963, 2130969967, 2130969968,
            2130969969, 2130969973, 2130970024, 2130970025, 2130970026, 2130970031};
    public static final int[] ATTRS_119 = {2130969762, 2130969763, 2130969764};
    public static final int[] ATTRS_120 = {16843039, 2130968612, 2130968639, 2130968667, 2130968670, 2130968671, 2130969029, 2130969470,
            2130969711, 2130969719};
    public static final int ATTRS_120_INDEX_0 = 0;
    public static final int ATTRS_120_INDEX_1 = 1;
    public static final int ATTRS_120_INDEX_2 = 2;
    public static final int ATTRS_120_INDEX_3 = 3;
    public static final int ATTRS_120_INDEX_4 = 4;
    public static final int ATTRS_120_INDEX_5 = 5;
    public static final int ATTRS_120_INDEX_6 = 6;
    public static final int ATTRS_120_INDEX_7 = 7;
    public static final int ATTRS_120_INDEX_8 = 8;
    public static final int ATTRS_120_INDEX_9 = 9;
    public static final int[] ATTRS_121 = {16842930, 16843126, 16843131, 16843362, 2130969607};
    public static final int[] ATTRS_122 = {16842960, 2130968922};
    public static final int[] ATTRS_123 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};
    public static final int[] ATTRS_124 = {16843161};
    public static final int[] ATTRS_125 = {2130968983};
    public static final int[] ATTRS_126 = {16843044, 16843045, 16843074, 2130969737, 2130969770, 2130969848, 2130969849, 2130969851,
            2130969964, 2130969965, 2130969966, 2130970023, 2130970033, 2130970034};
    public static final int[] ATTRS_127 = {2130970059};
    public static final int[] ATTRS_128 = {16842754, 16842994, 16843087};
    public static final int ATTRS_128_INDEX_0 = 0;
    public static final int ATTRS_128_INDEX_1 = 1;
    public static final int ATTRS_128_INDEX_2 = 2;
    /**
     * Holds 27 entries, from 2130969852 to 2130969880 without 2130969874 and 2130969877, and
     * constants name every position from 0 to 26. Position equals value minus 2130969852 only up
     * to position 21 (2130969873). 2130969875 is at position 22, and 2130969878 is at position 24.
     */
    public static final int[] ATTRS_129 = {2130969852, 2130969853, 2130969854, 2130969855, 2130969856, 2130969857, 2130969858, 2130969859,
            2130969860, 2130969861, 2130969862, 2130969863, 2130969864, 2130969865, 2130969866, 2130969867,
            2130969868, 2130969869, 2130969870, 2130969871, 2130969872, 2130969873, 2130969875, 2130969876,
            2130969878, 2130969879, 2130969880};
    public static final int ATTRS_129_INDEX_0 = 0;
    public static final int ATTRS_129_INDEX_1 = 1;
    public static final int ATTRS_129_INDEX_2 = 2;
    public static final int ATTRS_129_INDEX_3 = 3;
    public static final int ATTRS_129_INDEX_4 = 4;
    public static final int ATTRS_129_INDEX_5 = 5;
    public static final int ATTRS_129_INDEX_6 = 6;
    public static final int ATTRS_129_INDEX_7 = 7;
    public static final int ATTRS_129_INDEX_8 = 8;
    public static final int ATTRS_129_INDEX_9 = 9;
    public static final int ATTRS_129_INDEX_10 = 10;
    public static final int ATTRS_129_INDEX_11 = 11;
    public static final int ATTRS_129_INDEX_12 = 12;
    public static final int ATTRS_129_INDEX_13 = 13;
    public static final int ATTRS_129_INDEX_14 = 14;
    public static final int ATTRS_129_INDEX_15 = 15;
    public static final int ATTRS_129_INDEX_16 = 16;
    public static final int ATTRS_129_INDEX_17 = 17;
    public static final int ATTRS_129_INDEX_18 = 18;
    public static final int ATTRS_129_INDEX_19 = 19;
    public static final int ATTRS_129_INDEX_20 = 20;
    public static final int ATTRS_129_INDEX_21 = 21;
    public static final int ATTRS_129_INDEX_22 = 22;
    public static final int ATTRS_129_INDEX_23 = 23;
    public static final int ATTRS_129_INDEX_24 = 24;
    public static final int ATTRS_129_INDEX_25 = 25;
    public static final int ATTRS_129_INDEX_26 = 26;
    /**
     * Sixteen entries, with constants for positions 0 to 10, 12 and 14. The last four values,
     * 2130969135, 2130969144, 2130969886 and 2130969943, also end ATTRS_18, where they sit at
     * positions 16, 17, 20 and 21 instead of 12 to 15.
     */
    public static final int[] ATTRS_130 = {16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107,
            16843108, 16843692, 16844165, 2130969135, 2130969144, 2130969886, 2130969943};
    public static final int ATTRS_130_INDEX_0 = 0;
    public static final int ATTRS_130_INDEX_1 = 1;
    public static final int ATTRS_130_INDEX_2 = 2;
    public static final int ATTRS_130_INDEX_3 = 3;
    public static final int ATTRS_130_INDEX_4 = 4;
    public static final int ATTRS_130_INDEX_5 = 5;
    public static final int ATTRS_130_INDEX_6 = 6;
    public static final int ATTRS_130_INDEX_7 = 7;
    public static final int ATTRS_130_INDEX_8 = 8;
    public static final int ATTRS_130_INDEX_9 = 9;
    public static final int ATTRS_130_INDEX_10 = 10;
    public static final int ATTRS_130_INDEX_12 = 12;
    public static final int ATTRS_130_INDEX_14 = 14;
    public static final int[] ATTRS_131 = {2130969938};
    public static final int ATTRS_131_INDEX_0 = 0;
    /**
     * Holds 72 entries, the largest array here that has index constants. The 70 constants cover
     * positions 0 to 59 and 62 to 71, so positions 60 and 61 (2130969711 and 2130969719) have no
     * named constant. ATTRS_132_INDEX_71 is the length minus one.
     */
    public static final int[] ATTRS_132 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098, 2130968728, 2130968729,
            2130968730, 2130968731, 2130968732, 2130968733, 2130968734, 2130968735, 2130968736, 2130968737,
            2130968738, 2130968955, 2130968956, 2130968957, 2130968958, 2130968959, 2130968960, 2130969036,
            2130969037, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969043, 2130969048,
            2130969049, 2130969052, 2130969053, 2130969055, 2130969056, 2130969058, 2130969059, 2130969065,
            2130969174, 2130969175, 2130969176, 2130969177, 2130969186, 2130969187, 2130969188, 2130969189,
            2130969582, 2130969583, 2130969584, 2130969585, 2130969586, 2130969597, 2130969598, 2130969599,
            2130969610, 2130969611, 2130969612, 2130969711, 2130969719, 2130969801, 2130969802, 2130969803,
            2130969804, 2130969805, 2130969806, 2130969807, 2130969837, 2130969838, 2130969839};
    public static final int ATTRS_132_INDEX_0 = 0;
    public static final int ATTRS_132_INDEX_1 = 1;
    public static final int ATTRS_132_INDEX_2 = 2;
    public static final int ATTRS_132_INDEX_3 = 3;
    public static final int ATTRS_132_INDEX_4 = 4;
    public static final int ATTRS_132_INDEX_5 = 5;
    public static final int ATTRS_132_INDEX_6 = 6;
    public static final int ATTRS_132_INDEX_7 = 7;
    public static final int ATTRS_132_INDEX_8 = 8;
    public static final int ATTRS_132_INDEX_9 = 9;
    public static final int ATTRS_132_INDEX_10 = 10;
    public static final int ATTRS_132_INDEX_11 = 11;
    public static final int ATTRS_132_INDEX_12 = 12;
    public static final int ATTRS_132_INDEX_13 = 13;
    public static final int ATTRS_132_INDEX_14 = 14;
    public static final int ATTRS_132_INDEX_15 = 15;
    public static final int ATTRS_132_INDEX_16 = 16;
    public static final int ATTRS_132_INDEX_17 = 17;
    public static final int ATTRS_132_INDEX_18 = 18;
    public static final int ATTRS_132_INDEX_19 = 19;
    public static final int ATTRS_132_INDEX_20 = 20;
    public static final int ATTRS_132_INDEX_21 = 21;
    public static final int ATTRS_132_INDEX_22 = 22;
    public static final int ATTRS_132_INDEX_23 = 23;
    public static final int ATTRS_132_INDEX_24 = 24;
    public static final int ATTRS_132_INDEX_25 = 25;
    public static final int ATTRS_132_INDEX_26 = 26;
    public static final int ATTRS_132_INDEX_27 = 27;
    public static final int ATTRS_132_INDEX_28 = 28;
    public static final int ATTRS_132_INDEX_29 = 29;
    public static final int ATTRS_132_INDEX_30 = 30;
    public static final int ATTRS_132_INDEX_31 = 31;
    public static final int ATTRS_132_INDEX_32 = 32;
    public static final int ATTRS_132_INDEX_33 = 33;
    public static final int ATTRS_132_INDEX_34 = 34;
    public static final int ATTRS_132_INDEX_35 = 35;
    public static final int ATTRS_132_INDEX_36 = 36;
    public static final int ATTRS_132_INDEX_37 = 37;
    public static final int ATTRS_132_INDEX_38 = 38;
    public static final int ATTRS_132_INDEX_39 = 39;
    public static final int ATTRS_132_INDEX_40 = 40;
    public static final int ATTRS_132_INDEX_41 = 41;
    public static final int ATTRS_132_INDEX_42 = 42;
    public static final int ATTRS_132_INDEX_43 = 43;
    public static final int ATTRS_132_INDEX_44 = 44;
    public static final int ATTRS_132_INDEX_45 = 45;
    public static final int ATTRS_132_INDEX_46 = 46;
    public static final int ATTRS_132_INDEX_47 = 47;
    public static final int ATTRS_132_INDEX_48 = 48;
    public static final int ATTRS_132_INDEX_49 = 49;
    public static final int ATTRS_132_INDEX_50 = 50;
    public static final int ATTRS_132_INDEX_51 = 51;
    public static final int ATTRS_132_INDEX_52 = 52;
    public static final int ATTRS_132_INDEX_53 = 53;
    public static final int ATTRS_132_INDEX_54 = 54;
    public static final int ATTRS_132_INDEX_55 = 55;
    public static final int ATTRS_132_INDEX_56 = 56;
    public static final int ATTRS_132_INDEX_57 = 57;
    public static final int ATTRS_132_INDEX_58 = 58;
    public static final int ATTRS_132_INDEX_59 = 59;
    public static final int ATTRS_132_INDEX_62 = 62;
    public static final int ATTRS_132_INDEX_63 = 63;
    public static final int ATTRS_132_INDEX_64 = 64;
    public static final int ATTRS_132_INDEX_65 = 65;
    public static final int ATTRS_132_INDEX_66 = 66;
    public static final int ATTRS_132_INDEX_67 = 67;
    public static final int ATTRS_132_INDEX_68 = 68;
    public static final int ATTRS_132_INDEX_69 = 69;
    public static final int ATTRS_132_INDEX_70 = 70;
    public static final int ATTRS_132_INDEX_71 = 71;
    /**
     * 16842804 is at position 0 here and in ATTRS_86, so ATTRS_133_INDEX_0 and ATTRS_86_INDEX_0
     * reach equal values. Positions 1 and 2 of the two arrays hold different values.
     */
    public static final int[] ATTRS_133 = {16842804, 2130969044, 2130969045};
    public static final int ATTRS_133_INDEX_0 = 0;
    public static final int ATTRS_133_INDEX_1 = 1;
    public static final int ATTRS_133_INDEX_2 = 2;
    /**
     * Thirty entries with no constants. Positions 5 to 10 hold 2130968925 to 2130968930, the same
     * run that ATTRS_1 holds at positions 3 to 8.
     */
    public static final int[] ATTRS_134 = {16842927, 16843072, 2130968747, 2130968846, 2130968847, 2130968925, 2130968926, 2130968927,
            2130968928, 2130968929, 2130968930, 2130969392, 2130969394, 2130969471, 2130969481, 2130969547,
            2130969548, 2130969607, 2130969832, 2130969834, 2130969835, 2130969978, 2130969982, 2130969983,
            2130969984, 2130969985, 2130969986, 2130969987, 2130969989, 2130969990};
    public static final int[] ATTRS_135 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087, 2130968670};
    /**
     * Twelve entries. The first nine are 16843552 to 16843560, which is the ATTRS_61 run without
     * its first value, so each of these sits one position lower than it does in ATTRS_61.
     */
    public static final int[] ATTRS_136 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560,
            16843770, 16843840, 2130970035};
    public static final int[] ATTRS_137 = {16842960, 2130968659, 2130968918, 2130968919, 2130969024, 2130969281, 2130969535, 2130969587,
            2130969790, 2130970036, 2130970038};
    public static final int[] ATTRS_138 = {2130968922, 2130969637, 2130969638, 2130969639, 2130969640};
    public static final int[] ATTRS_139 = {16842752, 16842970, 2130969572, 2130969575, 2130969953};
    /**
     * Its three values are those at positions 0, 6 and 7 of ATTRS_74, packed here into positions 0
     * to 2.
     */
    public static final int[] ATTRS_140 = {16842964, 2130968670, 2130968671};
    /**
     * A single entry, 16842948, which is also the first entry of ATTRS_38, ATTRS_39, ATTRS_41,
     * ATTRS_66 and ATTRS_110. Only position 0 is valid here.
     */
    public static final int[] ATTRS_141 = {16842948};
    /**
     * 16842994 is at position 1 here and also at position 1 of ATTRS_128, where ATTRS_128_INDEX_1
     * names it. In ATTRS_7 the same value is at position 0.
     */
    public static final int[] ATTRS_142 = {16842960, 16842994, 16842995};
}
