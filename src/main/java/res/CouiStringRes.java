/*
 * Holds named int constants and nothing else: no methods, no state, no logic. Every field is a
 * public static final int set from a literal, so each is a compile-time constant that javac copies
 * into any class reading it; changing a number here does not reach already-compiled callers until
 * they are rebuilt.
 */
package res;

public final class CouiStringRes {

  public static final int abc = 2131820544;

  public static final int byteShort = 2131820594;

  public static final int byteSpeed = 2131820595;

  /**
   * The ten accessibility constants from here to coui_accessibility_unselected take the
   * consecutive values 2131820744 through 2131820753 with no gaps, so any new number placed inside
   * that run would repeat an existing one.
   */
  public static final int coui_accessibility_checked = 2131820744;

  public static final int coui_accessibility_chosen = 2131820745;

  public static final int coui_accessibility_partchecked = 2131820746;

  public static final int coui_accessibility_select = 2131820747;

  public static final int coui_accessibility_select_all = 2131820748;

  public static final int coui_accessibility_selected = 2131820749;

  public static final int coui_accessibility_switch = 2131820750;

  public static final int coui_accessibility_unchecked = 2131820751;

  public static final int coui_accessibility_unchosen = 2131820752;

  public static final int coui_accessibility_unselected = 2131820753;

  public static final int coui_loading_rotating_json = 2131820759;

  public static final int coui_loading_rotating_json_dark = 2131820760;

  public static final int coui_loading_rotating_json_light = 2131820761;

  public static final int coui_slide_delete = 2131820785;

  public static final int coui_toolbar_navigation_back = 2131820789;

  public static final int coui_view_inflater_class = 2131820790;

  public static final int def = 2131820796;

  public static final int gigaByteSpeed = 2131820897;

  public static final int gigabyteShort = 2131820898;

  /**
   * Declaration order is not value order here: ghi (2131820896) comes after gigaByteSpeed and
   * gigabyteShort (2131820897, 2131820898), and pqrs below likewise sits ahead of the smaller
   * petaByteSpeed value (2131821031).
   */
  public static final int ghi = 2131820896;

  public static final int jkl = 2131820917;

  public static final int kiloByteSpeed = 2131820923;

  public static final int kilobyteShort = 2131820924;

  public static final int megaByteSpeed = 2131820969;

  public static final int megabyteShort = 2131820970;

  public static final int mno = 2131820972;

  public static final int more_time_download = 2131820973;

  public static final int most_time_download = 2131820974;

  public static final int pqrs = 2131821035;

  public static final int petaByteSpeed = 2131821031;

  public static final int petabyteShort = 2131821032;

  public static final int switch_loading = 2131821177;

  public static final int switch_off = 2131821178;

  public static final int switch_on = 2131821179;

  public static final int teraByteSpeed = 2131821181;

  public static final int terabyteShort = 2131821182;

  public static final int tuv = 2131821194;

  public static final int wxyz = 2131821226;

  public static final int ymdw = 2131821228;

  public static final int ymdwhm = 2131821229;

  public static final int ymdwshm = 2131821230;
}
