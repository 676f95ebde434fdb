/*
 * Static resource tables for ten heroes, matched purely by array index. The ten hero-level arrays
 * share one order, and heroNames[i] names slot i in each. Each per-hero card set is a triple of
 * names, images and sounds of equal length. allCardImages, allCardNames and allSounds form one
 * flat 87-slot catalogue of ten hero groups plus nine extra entries. No entry carries a key, so
 * any insertion, removal or reorder must be made at the same index in every array of its set.
 */
package velraria.henshinbelt.krdecade.utils;

import velraria.henshinbelt.krdecade.R;

/**
 * Every array is a public static field handed out by reference, so a caller that writes into one
 * changes it for all other readers for the rest of the process.
 */
public class RiderAssets {

    /**
     * Slot i holds the same clip that opens hero i's group in allSounds; for example, soundIds[3]
     * is R.raw.sound_kabuto, which also sits at allSounds[35].
     */
    public static int[] soundIds = new int[] {
            R.raw.sound_decade,
            R.raw.sound_kiva,
            R.raw.sound_deno,
            R.raw.sound_kabuto,
            R.raw.sound_hibiki,
            R.raw.sound_blade,
            R.raw.sound_faiz,
            R.raw.sound_ryuki,
            R.raw.sound_agito,
            R.raw.sound_kuuga
    };

    /**
     * Same hero order as heroNames, so horizontalCardImages[i] and verticalCardImages[i] belong to
     * one hero.
     */
    public static int[] horizontalCardImages = new int[] {
            R.drawable.im_card_hor_decade,
            R.drawable.im_card_hor_kiva,
            R.drawable.im_card_hor_deno,
            R.drawable.im_card_hor_kabuto,
            R.drawable.im_card_hor_hibiki,
            R.drawable.im_card_hor_blade,
            R.drawable.im_card_hor_faiz,
            R.drawable.im_card_hor_ryuki,
            R.drawable.im_card_hor_agito,
            R.drawable.im_card_hor_kuuga
    };

    /**
     * Ten entries in heroNames order; reordering heroes means repeating the move here and in every
     * other ten-entry array, otherwise images end up beside the wrong name.
     */
    public static int[] effectLogos = new int[] {
            R.drawable.im_efect_logo_decade,
            R.drawable.im_efect_logo_kiva,
            R.drawable.im_efect_logo_deno,
            R.drawable.im_efect_logo_kabuto,
            R.drawable.im_efect_logo_hibiki,
            R.drawable.im_efect_logo_blade,
            R.drawable.im_efect_logo_faiz,
            R.drawable.im_efect_logo_ryuki,
            R.drawable.im_efect_logo_agito,
            R.drawable.im_efect_logo_kuuga
    };

    /**
     * attLogos, attHorizontal and attVertical are read as a set by hero index, each holding that
     * hero's att_ resource at the same slot.
     */
    public static int[] attLogos = new int[] {
            R.drawable.att_decade_logo,
            R.drawable.att_kiva_logo,
            R.drawable.att_deno_logo,
            R.drawable.att_kabuto_logo,
            R.drawable.att_hibiki_logo,
            R.drawable.att_blade_logo,
            R.drawable.att_faiz_logo,
            R.drawable.att_ryuki_logo,
            R.drawable.att_agito_logo,
            R.drawable.att_kuuga_logo
    };

    /**
     * attHorizontal[i] and horizontalCardImages[i] belong to the same hero but are separate
     * resources.
     */
    public static int[] attHorizontal = new int[] {
            R.drawable.att_decade_hor,
            R.drawable.att_kiva_hor,
            R.drawable.att_deno_hor,
            R.drawable.att_kabuto_hor,
            R.drawable.att_hibiki_hor,
            R.drawable.att_blade_hor,
            R.drawable.att_faiz_hor,
            R.drawable.att_ryuki_hor,
            R.drawable.att_agito_hor,
            R.drawable.att_kuuga_hor
    };

    public static int[] attVertical = new int[] {
            R.drawable.att_decade_ver,
            R.drawable.att_kiva_ver,
            R.drawable.att_deno_ver,
            R.drawable.att_kabuto_ver,
            R.drawable.att_hibiki_ver,
            R.drawable.att_blade_ver,
            R.drawable.att_faiz_ver,
            R.drawable.att_ryuki_ver,
            R.drawable.att_agito_ver,
            R.drawable.att_kuuga_ver
    };

    /**
     * cardUpImages[i] is also the first image of hero i's group in allCardImages; for example,
     * index 1, R.drawable.card_up_kiva, reappears at allCardImages[16].
     */
    public static int[] cardUpImages = new int[] {
            R.drawable.card_up_decade,
            R.drawable.card_up_kiva,
            R.drawable.card_up_deno,
            R.drawable.card_up_kabuto,
            R.drawable.card_up_hibiki,
            R.drawable.card_up_blade,
            R.drawable.card_up_faiz,
            R.drawable.card_up_ryuki,
            R.drawable.card_up_agito,
            R.drawable.card_up_kuuga
    };

    /**
     * Paired with horizontalCardImages by hero index.
     */
    public static int[] verticalCardImages = new int[] {
            R.drawable.im_card_ver_decade,
            R.drawable.im_card_ver_kiva,
            R.drawable.im_card_ver_deno,
            R.drawable.im_card_ver_kabuto,
            R.drawable.im_card_ver_hibiki,
            R.drawable.im_card_ver_blade,
            R.drawable.im_card_ver_faiz,
            R.drawable.im_card_ver_ryuki,
            R.drawable.im_card_ver_agito,
            R.drawable.im_card_ver_kuuga
    };

    /**
     * The reference order for every ten-entry array above and for the hero groups of the flat
     * catalogue; each name also opens its group in allCardNames, so heroNames[3] equals
     * allCardNames[35].
     */
    public static String[] heroNames = new String[] {
            "Decade",
            "Kiva",
            "Den-o",
            "Kabuto",
            "Hibiki",
            "Blade",
            "Faiz",
            "Ryuki",
            "Agito",
            "Kuuga"
    };

    /**
     * bladeCardNames, bladeCardImages and bladeSounds run in parallel, 5 entries each.
     */
    public static String[] bladeCardNames = new String[] {
            "Mach",
            "Metal",
            "King",
            "Blade Blade",
            "Final Attack"
    };

    /**
     * bladeCardImages[i] equals allCardImages[47 + i], because the Blade group starts at 46 with
     * card_up_blade.
     */
    public static int[] bladeCardImages = new int[] {
            R.drawable.ca_blade_mach,
            R.drawable.ca_blade_metal,
            R.drawable.ca_blade_f_king,
            R.drawable.ca_blade_f_blade_blade,
            R.drawable.ca_blade_attack
    };

    /**
     * Slots 3 and 4 both play blade_final, so a card cannot be identified from its sound id; look
     * cards up by index.
     */
    public static int[] bladeSounds = new int[] {
            R.raw.blade_mach,
            R.raw.blade_metal,
            R.raw.blade_king,
            R.raw.blade_final,
            R.raw.blade_final
    };

    /**
     * Fifteen short labels matched by index with decadeCardImages and decadeSounds. The flat
     * catalogue uses longer labels and a different order: "FKR Decade" is slot 8 here but sits
     * right after Televikun at allCardNames[7], and the last two entries are swapped there. The
     * flat arrays therefore cannot be rebuilt by concatenating these.
     */
    public static String[] decadeCardNames = new String[] {
            "Burst",
            "Illusion",
            "Invisible",
            "Punch",
            "Slash",
            "Televikun",
            "Rekka Daizantou",
            "Gaga No Udewa",
            "FKR Decade",
            "Decade Driver",
            "W",
            "Final FAR",
            "Amazon FA",
            "Decade FA",
            "FAA Rider"
    };

    /**
     * Slot 8 is ca_decade_f_form and slot 13 is ca_decade_f_attack, lining up with "FKR Decade"
     * and "Decade FA" in decadeCardNames.
     */
    public static int[] decadeCardImages = new int[] {
            R.drawable.ca_decade_burst,
            R.drawable.ca_decade_illusion,
            R.drawable.ca_decade_invisible,
            R.drawable.ca_decade_punch,
            R.drawable.ca_decade_slash,
            R.drawable.ca_decade_televikun,
            R.drawable.ca_decade_f_rekka_daizantou,
            R.drawable.ca_decade_f_gaga_no_udewa,
            R.drawable.ca_decade_f_form,
            R.drawable.ca_decade_f_driver,
            R.drawable.ca_decade_f_w,
            R.drawable.ca_decade_f_all_form_ride,
            R.drawable.ca_decade_f_amazon,
            R.drawable.ca_decade_f_attack,
            R.drawable.ca_decade_f_all_attack_ride
    };

    /**
     * decade_final serves both slot 8 and slot 9 ("FKR Decade" and "Decade Driver"); every other
     * slot has a clip of its own.
     */
    public static int[] decadeSounds = new int[] {
            R.raw.decade_burst,
            R.raw.decade_illusion,
            R.raw.decade_invisible,
            R.raw.decade_punch,
            R.raw.decade_slash,
            R.raw.decade_televikun,
            R.raw.decade_rekka_daizantou,
            R.raw.decade_gaga_no_udewa,
            R.raw.decade_final,
            R.raw.decade_final,
            R.raw.decade_w,
            R.raw.decade_final_form_all_ride,
            R.raw.decade_amazon,
            R.raw.decade_final_attack,
            R.raw.decade_final_attack_form_ride
    };

    /**
     * Eleven entries paired by index with denoCardImages and denoSounds; slots 1 and 2 are
     * abbreviations of the full labels used in allCardNames.
     */
    public static String[] denoCardNames = new String[] {
            "Ore Sanjo",
            "Kokuni TM",
            "Kotaewa KN",
            "Ax",
            "Nakerude",
            "Tsuppari",
            "Super Climax",
            "Liner",
            "Denliner",
            "Momotaros",
            "Final Attack"
    };

    /**
     * denoCardImages[i] equals allCardImages[24 + i], since the Den-o group starts at 23 with
     * card_up_deno; slot 10 therefore lands at 34, just before Kabuto's group at 35.
     */
    public static int[] denoCardImages = new int[] {
            R.drawable.ca_deno_ore_sanjo,
            R.drawable.ca_deno_kokuni_tsurarete_miru,
            R.drawable.ca_deno_kotaewa_kiite_na,
            R.drawable.ca_deno_ax,
            R.drawable.ca_deno_nakerude,
            R.drawable.ca_deno_tsuppari,
            R.drawable.ca_deno_f_super_climax_form,
            R.drawable.ca_deno_f_liner,
            R.drawable.ca_deno_f_denliner,
            R.drawable.ca_deno_f_momotaros,
            R.drawable.ca_deno_f_attack
    };

    /**
     * deno_final is reused at slots 6, 8, 9 and 10, so only the first six entries and slot 7
     * (deno_liner) have clips of their own.
     */
    public static int[] denoSounds = new int[] {
            R.raw.deno_oresanjo,
            R.raw.deno_kokuni_tsurarete_miru,
            R.raw.deno_kotaewa_kiite_nai,
            R.raw.deno_ax,
            R.raw.deno_nakerude,
            R.raw.deno_tsuppari,
            R.raw.deno_final,
            R.raw.deno_liner,
            R.raw.deno_final,
            R.raw.deno_final,
            R.raw.deno_final
    };

    /**
     * Five entries; the label "Final Attack" ends nine of the ten hero sets (all but Decade's),
     * and only the flat catalogue prefixes it with the hero name.
     */
    public static String[] faizCardNames = new String[] {
            "Auto Vajin",
            "Axel",
            "Blaster",
            "Blaster Form",
            "Final Attack"
    };

    /**
     * faizCardImages[i] equals allCardImages[53 + i], with card_up_faiz at 52 before it.
     */
    public static int[] faizCardImages = new int[] {
            R.drawable.ca_faiz_auto_vajin,
            R.drawable.ca_faiz_axel,
            R.drawable.ca_faiz_f_blaster,
            R.drawable.ca_faiz_f_form_blaster,
            R.drawable.ca_faiz_f_attack
    };

    /**
     * Slots 3 and 4 share faiz_final.
     */
    public static int[] faizSounds = new int[] {
            R.raw.faiz_auto_vajin,
            R.raw.faiz_axel,
            R.raw.faiz_blaster,
            R.raw.faiz_final,
            R.raw.faiz_final
    };

    /**
     * Slot 0 is shortened to "Ongekibou R"; allCardNames carries it in full at 41.
     */
    public static String[] hibikiCardNames = new String[] {
            "Ongekibou R",
            "Onibi",
            "Armed",
            "Ongekiko",
            "Final Attack"
    };

    /**
     * hibikiCardImages[i] equals allCardImages[41 + i].
     */
    public static int[] hibikiCardImages = new int[] {
            R.drawable.ca_hibiki_ongekibou_rekka,
            R.drawable.ca_hibiki_onibi,
            R.drawable.ca_hibiki_f_armed,
            R.drawable.ca_hibiki_f_ongekiko,
            R.drawable.ca_hibiki_f_attack
    };

    /**
     * Slots 3 and 4 share hibiki_final.
     */
    public static int[] hibikiSounds = new int[] {
            R.raw.hibiki_ongekibou_rekka,
            R.raw.hibiki_onibi,
            R.raw.hibiki_armed,
            R.raw.hibiki_final,
            R.raw.hibiki_final
    };

    /**
     * Four entries, the smallest set together with Ryuki's; paired by index with kabutoCardImages
     * and kabutoSounds.
     */
    public static String[] kabutoCardNames = new String[] {
            "Clock Up",
            "Hyper",
            "Zecter",
            "Final Attack"
    };

    /**
     * kabutoCardImages[i] equals allCardImages[36 + i].
     */
    public static int[] kabutoCardImages = new int[] {
            R.drawable.ca_kabuto_clock_up,
            R.drawable.ca_kabuto_final_hyper,
            R.drawable.ca_kabuto_f_zecter,
            R.drawable.ca_kabuto_f_attack
    };

    /**
     * Slots 2 and 3 share kabuto_final.
     */
    public static int[] kabutoSounds = new int[] {
            R.raw.kabuto_clock_up,
            R.raw.kabuto_hyper,
            R.raw.kabuto_final,
            R.raw.kabuto_final
    };

    /**
     * Six entries paired by index with kivaCardImages and kivaSounds; the labels match
     * allCardNames except for the final one.
     */
    public static String[] kivaCardNames = new String[] {
            "Garuru",
            "Basshaa",
            "Dogga",
            "Emperor",
            "Arrow",
            "Final Attack"
    };

    /**
     * kivaCardImages[i] equals allCardImages[17 + i], right after card_up_kiva at 16.
     */
    public static int[] kivaCardImages = new int[] {
            R.drawable.ca_kiva_garulu,
            R.drawable.ca_kiva_basshaa,
            R.drawable.ca_kiva_dogga,
            R.drawable.ca_kiva_f_emperor,
            R.drawable.ca_kiva_f_arrow,
            R.drawable.ca_kiva_f_attack
    };

    /**
     * Slots 4 and 5 (Arrow and Final Attack) both play kiva_final.
     */
    public static int[] kivaSounds = new int[] {
            R.raw.kiva_garuru,
            R.raw.kiva_basshaa,
            R.raw.kiva_dogga,
            R.raw.kiva_emperor,
            R.raw.kiva_final,
            R.raw.kiva_final
    };

    /**
     * Four entries paired by index with ryukiCardImages and ryukiSounds.
     */
    public static String[] ryukiCardNames = new String[] {
            "Strike Vein",
            "Survive",
            "Dragreder",
            "Final Attack"
    };

    /**
     * ryukiCardImages[i] equals allCardImages[59 + i].
     */
    public static int[] ryukiCardImages = new int[] {
            R.drawable.ca_ryuki_strike_vein,
            R.drawable.ca_ryuki_survive,
            R.drawable.ca_ryuki_f_dragreder,
            R.drawable.ca_ryuki_final_attack
    };

    /**
     * Slots 2 and 3 share ryuki_final.
     */
    public static int[] ryukiSounds = new int[] {
            R.raw.ryuki_strike_vein,
            R.raw.ryuki_survive,
            R.raw.ryuki_final,
            R.raw.ryuki_final
    };

    /**
     * Six entries paired by index with agitoCardImages and agitoSounds; spellings such as "Strom"
     * match the resource names and allCardNames.
     */
    public static String[] agitoCardNames = new String[] {
            "Flame",
            "Strom",
            "Fume",
            "Shining",
            "Tornador",
            "Final Attack"
    };

    /**
     * agitoCardImages[i] equals allCardImages[64 + i].
     */
    public static int[] agitoCardImages = new int[] {
            R.drawable.ca_agito_flame,
            R.drawable.ca_agito_strom,
            R.drawable.ca_agito_fume,
            R.drawable.ca_agito_f_shining,
            R.drawable.ca_agito_f_tornador,
            R.drawable.ca_agito_f_attack
    };

    /**
     * Slots 4 and 5 share agito_final, while slot 3 keeps its own agito_shining clip.
     */
    public static int[] agitoSounds = new int[] {
            R.raw.agito_flame,
            R.raw.agito_strom,
            R.raw.agito_fume,
            R.raw.agito_shining,
            R.raw.agito_final,
            R.raw.agito_final
    };

    /**
     * Seven entries, the largest set after Decade's and Den-o's, paired by index with
     * kuugaCardImages and kuugaSounds.
     */
    public static String[] kuugaCardNames = new String[] {
            "Pegasus",
            "Dragon",
            "Titan",
            "Ultimate",
            "Rising Ultimate",
            "Gouram",
            "Final Attack"
    };

    /**
     * kuugaCardImages[i] equals allCardImages[71 + i]; slot 6 lands at 77, the last hero entry
     * before the nine extras at 78.
     */
    public static int[] kuugaCardImages = new int[] {
            R.drawable.ca_kuuga_pegasus,
            R.drawable.ca_kuuga_dragon,
            R.drawable.ca_kuuga_titan,
            R.drawable.ca_kuuga_f_ultimate,
            R.drawable.ca_kuuga_f_rising_ultimate,
            R.drawable.ca_kuuga_f_gouram,
            R.drawable.ca_kuuga_f_attack
    };

    /**
     * Two pairs share clips: slots 3 and 4 both play kuuga_rising_ultimate, and slots 5 and 6 both
     * play kuuga_final.
     */
    public static int[] kuugaSounds = new int[] {
            R.raw.kuuga_pegasus,
            R.raw.kuuga_dragon,
            R.raw.kuuga_titan,
            R.raw.kuuga_rising_ultimate,
            R.raw.kuuga_rising_ultimate,
            R.raw.kuuga_final,
            R.raw.kuuga_final
    };

    /**
     * 87 slots in ten hero groups, each a card_up image followed by that hero's cards, starting at
     * 0, 16, 23, 35, 40, 46, 52, 58, 63 and 70. Nine extras follow from 78: im_pack_card once and
     * im_logo_white eight times. Slot i pairs with allCardNames[i] and allSounds[i], so adding a
     * card means inserting at the same slot in all three and moving every later group start; for
     * example, Den-o holds 1 + 11 entries, so Kabuto begins at 23 + 12 = 35.
     */
    public static int[] allCardImages = new int[] {
            R.drawable.card_up_decade,
            R.drawable.ca_decade_burst,
            R.drawable.ca_decade_illusion,
            R.drawable.ca_decade_invisible,
            R.drawable.ca_decade_punch,
            R.drawable.ca_decade_slash,
            R.drawable.ca_decade_televikun,
            R.drawable.ca_decade_f_form,
            R.drawable.ca_decade_f_rekka_daizantou,
            R.drawable.ca_decade_f_gaga_no_udewa,
            R.drawable.ca_decade_f_driver,
            R.drawable.ca_decade_f_w,
            R.drawable.ca_decade_f_all_form_ride,
            R.drawable.ca_decade_f_amazon,
            R.drawable.ca_decade_f_all_attack_ride,
            R.drawable.ca_decade_f_attack,

            R.drawable.card_up_kiva,
            R.drawable.ca_kiva_garulu,
            R.drawable.ca_kiva_basshaa,
            R.drawable.ca_kiva_dogga,
            R.drawable.ca_kiva_f_emperor,
            R.drawable.ca_kiva_f_arrow,
            R.drawable.ca_kiva_f_attack,

            R.drawable.card_up_deno,
            R.drawable.ca_deno_ore_sanjo,
            R.drawable.ca_deno_kokuni_tsurarete_miru,
            R.drawable.ca_deno_kotaewa_kiite_na,
            R.drawable.ca_deno_ax,
            R.drawable.ca_deno_nakerude,
            R.drawable.ca_deno_tsuppari,
            R.drawable.ca_deno_f_super_climax_form,
            R.drawable.ca_deno_f_liner,
            R.drawable.ca_deno_f_denliner,
            R.drawable.ca_deno_f_momotaros,
            R.drawable.ca_deno_f_attack,

            R.drawable.card_up_kabuto,
            R.drawable.ca_kabuto_clock_up,
            R.drawable.ca_kabuto_final_hyper,
            R.drawable.ca_kabuto_f_zecter,
            R.drawable.ca_kabuto_f_attack,

            R.drawable.card_up_hibiki,
            R.drawable.ca_hibiki_ongekibou_rekka,
            R.drawable.ca_hibiki_onibi,
            R.drawable.ca_hibiki_f_armed,
            R.drawable.ca_hibiki_f_ongekiko,
            R.drawable.ca_hibiki_f_attack,

            R.drawable.card_up_blade,
            R.drawable.ca_blade_mach,
            R.drawable.ca_blade_metal,
            R.drawable.ca_blade_f_king,
            R.drawable.ca_blade_f_blade_blade,
            R.drawable.ca_blade_attack,

            R.drawable.card_up_faiz,
            R.drawable.ca_faiz_auto_vajin,
            R.drawable.ca_faiz_axel,
            R.drawable.ca_faiz_f_blaster,
            R.drawable.ca_faiz_f_form_blaster,
            R.drawable.ca_faiz_f_attack,

            R.drawable.card_up_ryuki,
            R.drawable.ca_ryuki_strike_vein,
            R.drawable.ca_ryuki_survive,
            R.drawable.ca_ryuki_f_dragreder,
            R.drawable.ca_ryuki_final_attack,

            R.drawable.card_up_agito,
            R.drawable.ca_agito_flame,
            R.drawable.ca_agito_strom,
            R.drawable.ca_agito_fume,
            R.drawable.ca_agito_f_shining,
            R.drawable.ca_agito_f_tornador,
            R.drawable.ca_agito_f_attack,

            R.drawable.card_up_kuuga,
            R.drawable.ca_kuuga_pegasus,
            R.drawable.ca_kuuga_dragon,
            R.drawable.ca_kuuga_titan,
            R.drawable.ca_kuuga_f_ultimate,
            R.drawable.ca_kuuga_f_rising_ultimate,
            R.drawable.ca_kuuga_f_gouram,
            R.drawable.ca_kuuga_f_attack,

            R.drawable.im_pack_card,
            R.drawable.im_logo_white,
            R.drawable.im_logo_white,
            R.drawable.im_logo_white,
            R.drawable.im_logo_white,
            R.drawable.im_logo_white,
            R.drawable.im_logo_white,
            R.drawable.im_logo_white,
            R.drawable.im_logo_white
    };

    /**
     * Same 87-slot layout: group leaders repeat heroNames, cards reuse or lengthen their per-hero
     * labels, and each group's last card gets the hero prefix, such as "Kiva Final Attack" at 22.
     * Slots 78 to 86 belong to no hero: "Intro" pairs with im_pack_card and R.raw.intro, while the
     * six ride entries and the two onore entries pair with the im_logo_white images and their own
     * clips.
     */
    public static String[] allCardNames = new String[] {
            "Decade",
            "Burst",
            "Illusion",
            "Invisible",
            "Punch",
            "Slash",
            "Televikun",
            "Final Kamen Rider Decade",
            "Rekka Daizantou",
            "Gaga No Udewa",
            "Decade Driver",
            "W",
            "Final Form All Rider",
            "Amazon Final Attack",
            "Final Attack All Rider",
            "Decade Final Attack",

            "Kiva",
            "Garuru",
            "Basshaa",
            "Dogga",
            "Emperor",
            "Arrow",
            "Kiva Final Attack",

            "Den-o",
            "Ore Sanjo",
            "Kokuni Tsurarete Miru",
            "Kotaewa Kiite Na",
            "Ax",
            "Nakerude",
            "Tsuppari",
            "Super Climax",
            "Liner",
            "Denliner",
            "Momotaros",
            "Den-o Final Attack",

            "Kabuto",
            "Clock Up",
            "Hyper",
            "Zecter",
            "Kabuto Final Attack",

            "Hibiki",
            "Ongekibou Rekka",
            "Onibi",
            "Armed",
            "Ongekiko",
            "Hibiki Final Attack",

            "Blade",
            "Mach",
            "Metal",
            "King",
            "Blade Blade",
            "Blade Final Attack",

            "Faiz",
            "Auto Vajin",
            "Axel",
            "Blaster",
            "Blaster Form",
            "Faiz Final Attack",

            "Ryuki",
            "Strike Vein",
            "Survive",
            "Dragreder",
            "Ryuki Final Attack",

            "Agito",
            "Flame",
            "Strom",
            "Fume",
            "Shining",
            "Tornador",
            "Agito Final Attack",

            "Kuuga",
            "Pegasus",
            "Dragon",
            "Titan",
            "Ultimate",
            "Rising Ultimate",
            "Gouram",
            "Kuuga Final Attack",

            "Intro",
            "Kamen Ride",
            "Attack Ride",
            "Form Ride",
            "Final Form Ride",
            "Final Kamen Ride",
            "Final Attack Ride",

            "Onore Decade 1",
            "Onore Decade 2"
    };

    /**
     * Same layout: each group opens with that hero's soundIds entry, such as sound_kabuto at 35,
     * and then follows the per-hero sound array with its shared clips. The Decade group instead
     * uses the flat catalogue's order, placing decade_final at 7 and 10 and swapping the last two
     * Decade clips. The extras at 78 to 86 are the only clips found in no per-hero array.
     */
    public static int[] allSounds = new int[] {
            R.raw.sound_decade,
            R.raw.decade_burst,
            R.raw.decade_illusion,
            R.raw.decade_invisible,
            R.raw.decade_punch,
            R.raw.decade_slash,
            R.raw.decade_televikun,
            R.raw.decade_final,
            R.raw.decade_rekka_daizantou,
            R.raw.decade_gaga_no_udewa,
            R.raw.decade_final,
            R.raw.decade_w,
            R.raw.decade_final_form_all_ride,
            R.raw.decade_amazon,
            R.raw.decade_final_attack_form_ride,
            R.raw.decade_final_attack,

            R.raw.sound_kiva,
            R.raw.kiva_garuru,
            R.raw.kiva_basshaa,
            R.raw.kiva_dogga,
            R.raw.kiva_emperor,
            R.raw.kiva_final,
            R.raw.kiva_final,

            R.raw.sound_deno,
            R.raw.deno_oresanjo,
            R.raw.deno_kokuni_tsurarete_miru,
            R.raw.deno_kotaewa_kiite_nai,
            R.raw.deno_ax,
            R.raw.deno_nakerude,
            R.raw.deno_tsuppari,
            R.raw.deno_final,
            R.raw.deno_liner,
            R.raw.deno_final,
            R.raw.deno_final,
            R.raw.deno_final,

            R.raw.sound_kabuto,
            R.raw.kabuto_clock_up,
            R.raw.kabuto_hyper,
            R.raw.kabuto_final,
            R.raw.kabuto_final,

            R.raw.sound_hibiki,
            R.raw.hibiki_ongekibou_rekka,
            R.raw.hibiki_onibi,
            R.raw.hibiki_armed,
            R.raw.hibiki_final,
            R.raw.hibiki_final,

            R.raw.sound_blade,
            R.raw.blade_mach,
            R.raw.blade_metal,
            R.raw.blade_king,
            R.raw.blade_final,
            R.raw.blade_final,

            R.raw.sound_faiz,
            R.raw.faiz_auto_vajin,
            R.raw.faiz_axel,
            R.raw.faiz_blaster,
            R.raw.faiz_final,
            R.raw.faiz_final,

            R.raw.sound_ryuki,
            R.raw.ryuki_strike_vein,
            R.raw.ryuki_survive,
            R.raw.ryuki_final,
            R.raw.ryuki_final,

            R.raw.sound_agito,
            R.raw.agito_flame,
            R.raw.agito_strom,
            R.raw.agito_fume,
            R.raw.agito_shining,
            R.raw.agito_final,
            R.raw.agito_final,

            R.raw.sound_kuuga,
            R.raw.kuuga_pegasus,
            R.raw.kuuga_dragon,
            R.raw.kuuga_titan,
            R.raw.kuuga_rising_ultimate,
            R.raw.kuuga_rising_ultimate,
            R.raw.kuuga_final,
            R.raw.kuuga_final,

            R.raw.intro,
            R.raw.kamen_rider,
            R.raw.attack_ride,
            R.raw.form_ride,
            R.raw.final_form_ride,
            R.raw.final_kamen_ride,
            R.raw.final_attack_ride,

            R.raw.decade_onore_decade_1,
            R.raw.decade_onore_decade_2
    };
}
