/*
 * Holds named groups of int values, each a public static final array, with no methods or instance
 * state. Every array lists its values in ascending numeric order. Values recur across groups:
 * 0x7f0302f7 and 0x7f0302fa both appear in marginAttrs, textAttrs, buttonAttrs, listAttrs,
 * sliderAttrs and defaultAttrs. The arrays are mutable, so writing to an element changes it for
 * every reader of that field.
 */
package app.attrs;

public final class AttrIds {

    /**
     * Shares 0x7f030163 with buttonAttrs, listAttrs and stateAttrs.
     */
    public static final int[] colorAttrs = {
            0x10100d4, 0x101048f, 0x1010540, 0x7f030163, 0x7f030176, 0x7f03023e,
            0x7f03023f, 0x7f030323,
    };

    public static final int[] sizeAttrs = {
            0x7f03023b, 0x7f03023c,
    };

    public static final int[] paddingAttrs = {
            0x7f030041, 0x7f03004b, 0x7f03004d, 0x7f03027d, 0x7f0302a9,
    };

    public static final int[] marginAttrs = {
            0x1010440, 0x7f030049, 0x7f030054, 0x7f030055, 0x7f030056, 0x7f030057,
            0x7f030059, 0x7f03005a, 0x7f03005b, 0x7f0302f7, 0x7f0302fa,
    };

    /**
     * Shares 0x1010034 at index 0 with navAttrs and extendAttrs. It also shares 0x10101e5 with
     * listAttrs.
     */
    public static final int[] textAttrs = {
            0x1010034, 0x1010098, 0x10100ab, 0x101011f, 0x101014f, 0x10101e5, 0x7f0300c3,
            0x7f0300c4, 0x7f0300c6, 0x7f0300c8, 0x7f0300c9, 0x7f0300ca, 0x7f0300cc,
            0x7f0300cd, 0x7f0300ce, 0x7f0300cf, 0x7f0300d0, 0x7f0300d1, 0x7f0300d2,
            0x7f0300d7, 0x7f0300d8, 0x7f0300d9, 0x7f0300db, 0x7f0300e4, 0x7f0300e5,
            0x7f0300e6, 0x7f0300e7, 0x7f0300e8, 0x7f0300e9, 0x7f0300ea, 0x7f03016e,
            0x7f0301bb, 0x7f0301c6, 0x7f0301ca, 0x7f0302e7, 0x7f0302f7, 0x7f0302fa,
            0x7f0302ff, 0x7f03036f, 0x7f030377,
    };

    public static final int[] iconAttrs = {
            0x7f0300c2, 0x7f0300d3, 0x7f0300d4, 0x7f0300d5, 0x7f030305, 0x7f030306,
    };

    public static final int[] badgeAttrs = {
            0x7f030052, 0x7f030053,
    };

    public static final int[] buttonAttrs = {
            0x7f030049, 0x7f03004a, 0x7f03005f, 0x7f030163, 0x7f03016e, 0x7f030185,
            0x7f030186, 0x7f0301bb, 0x7f0301c4, 0x7f03027f, 0x7f0302cf, 0x7f0302e7,
            0x7f0302f7, 0x7f0302fa, 0x7f0302ff, 0x7f0303a8,
    };

    /**
     * Its single value is also badgeAttrs[0], so both arrays hold the same value at index 0.
     */
    public static final int[] tintAttrs = {
            0x7f030052,
    };

    public static final int[] cardAttrs = {
            0x7f0301eb, 0x7f030242,
    };

    public static final int[] dividerAttrs = {
            0x1010109, 0x1010200, 0x7f0301b1,
    };

    /**
     * Its first four values, 0x10101b7 through 0x10101ba, are the same four that open fontAttrs.
     */
    public static final int[] listAttrs = {
            0x10101b7, 0x10101b8, 0x10101b9, 0x10101ba, 0x10101e5, 0x7f030049,
            0x7f03004a, 0x7f030124, 0x7f030163, 0x7f0301c5, 0x7f0301c7, 0x7f0301c8,
            0x7f0301c9, 0x7f0301cb, 0x7f0301cc, 0x7f0302e7, 0x7f0302f7, 0x7f0302fa,
            0x7f030325, 0x7f030326,
    };

    public static final int[] shapeAttrs = {
            0x101020d, 0x7f03013d, 0x7f03013e, 0x7f03013f, 0x7f030140, 0x7f0302d9,
            0x7f0303c2, 0x7f0303c3, 0x7f0303c4,
    };

    public static final int[] fontAttrs = {
            0x10101b7, 0x10101b8, 0x10101b9, 0x10101ba, 0x7f0301db, 0x7f0301e4,
            0x7f0301e5, 0x7f0301ec, 0x7f0301ed, 0x7f0301f1,
    };

    public static final int[] toolbarAttrs = {
            0x7f03007b, 0x7f0303a9,
    };

    /**
     * Its one value equals toolbarAttrs[1].
     */
    public static final int[] toggleAttrs = {
            0x7f0303a9,
    };

    public static final int[] sliderAttrs = {
            0x7f0302f7, 0x7f0302fa,
    };

    public static final int[] frameAttrs = {
            0x101057f, 0x7f030241,
    };

    /**
     * Equals frameAttrs with 0x1010034 placed ahead of it, so navAttrs[i + 1] equals
     * frameAttrs[i]; for example, 0x7f030241 is frameAttrs[1] and navAttrs[2].
     */
    public static final int[] navAttrs = {
            0x1010034, 0x101057f, 0x7f030241,
    };

    public static final int[] popupAttrs = {
            0x7f030058,
    };

    /**
     * Runs consecutively from 0x7f03011f to 0x7f030129 except 0x7f030124, giving 10 values. The
     * skipped 0x7f030124 is found in listAttrs.
     */
    public static final int[] rippleAttrs = {
            0x7f03011f, 0x7f030120, 0x7f030121, 0x7f030122, 0x7f030123, 0x7f030125,
            0x7f030126, 0x7f030127, 0x7f030128, 0x7f030129,
    };

    public static final int[] stateAttrs = {
            0x101011f, 0x7f030024, 0x7f030031, 0x7f030046, 0x7f030163, 0x7f03027b,
    };

    /**
     * Runs consecutively from 0x7f030333 to 0x7f03034c except 0x7f030349, giving 25 values: 22 up
     * to 0x7f030348, then three more.
     */
    public static final int[] switchAttrs = {
            0x7f030333, 0x7f030334, 0x7f030335, 0x7f030336, 0x7f030337, 0x7f030338,
            0x7f030339, 0x7f03033a, 0x7f03033b, 0x7f03033c, 0x7f03033d, 0x7f03033e,
            0x7f03033f, 0x7f030340, 0x7f030341, 0x7f030342, 0x7f030343, 0x7f030344,
            0x7f030345, 0x7f030346, 0x7f030347, 0x7f030348, 0x7f03034a, 0x7f03034b,
            0x7f03034c,
    };

    public static final int[] transitionAttrs = {
            0x1010095, 0x1010096, 0x1010097, 0x1010098, 0x101009a, 0x101009b,
            0x1010161, 0x1010162, 0x1010163, 0x1010164, 0x10103ac, 0x1010585,
            0x7f0301a6, 0x7f0301af, 0x7f030351, 0x7f030372,
    };

    /**
     * The largest group at 50 values, mostly in consecutive runs such as 0x7f030065 through
     * 0x7f03006e.
     */
    public static final int[] defaultAttrs = {
            0x101009a, 0x1010150, 0x7f030065, 0x7f030066, 0x7f030067, 0x7f030068,
            0x7f030069, 0x7f03006a, 0x7f03006b, 0x7f03006c, 0x7f03006d, 0x7f03006e,
            0x7f03012a, 0x7f03012b, 0x7f03012c, 0x7f03012d, 0x7f03012e, 0x7f03012f,
            0x7f030166, 0x7f030167, 0x7f030168, 0x7f030169, 0x7f03016a, 0x7f03016b,
            0x7f03016f, 0x7f030170, 0x7f030171, 0x7f030172, 0x7f030173, 0x7f030174,
            0x7f0301b7, 0x7f0301b8, 0x7f0301b9, 0x7f0301ba, 0x7f0301be, 0x7f0301bf,
            0x7f0301c0, 0x7f0301c1, 0x7f0302bb, 0x7f0302bc, 0x7f0302bd, 0x7f0302be,
            0x7f0302bf, 0x7f0302f7, 0x7f0302fa, 0x7f030317, 0x7f030318, 0x7f030319,
            0x7f03031a, 0x7f03031b,
    };

    public static final int[] extendAttrs = {
            0x1010034, 0x7f03016c, 0x7f03016d,
    };

}
