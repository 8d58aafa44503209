/*
 * Static lookup tables of Android resource ids and display names, grouped into arrays that are
 * read by index. The eight-entry arrays share one index per signal, so nameSignal[i], the icon,
 * effect and insert images, and the four sound arrays all describe the same signal. The 107-entry
 * nameRingtone, soundRingtone and imShow arrays share a second index for the ringtone list.
 * Nothing here is computed, so adding or moving an entry in one array of a group means making the
 * same change in every partner array, or later lookups shift onto the wrong item.
 */
package com.velraria.machhenshinbelt.util;

import com.velraria.machhenshinbelt.R;

/**
 * Every member is a public static array, so callers read the tables directly without creating an
 * instance.
 */
public class DataCollection {
    /**
     * Display names for the eight signals, from Mach at index 0 to Moerl at index 7; that position
     * is the key for every other eight-entry array in this class.
     */
    public static String[] nameSignal = new String[]{
            "Mach",
            "Deadheat",
            "Kaksarn",
            "Kikern",
            "Magarl",
            "Tomarle",
            "Arabull",
            "Moerl"
    };

    /**
     * Icon for each signal at the same index as nameSignal; indices 1, 6 and 7 (Deadheat, Arabull,
     * Moerl) use shift icons, and the rest use signal-bike icons.
     */
    public static int[] iconSignal = new int[]{
            R.drawable.ic_signal_bike_mach,
            R.drawable.ic_shift_deadheat,
            R.drawable.ic_signal_bike_kaksarn,
            R.drawable.ic_signal_bike_kikern,
            R.drawable.ic_signal_bike_magarl,
            R.drawable.ic_signal_bike_tomarle,
            R.drawable.ic_shift_arabull,
            R.drawable.ic_shift_moeeru
    };

    /**
     * Kourin icon for each signal in nameSignal order, with a separate drawable for each of the
     * eight indices.
     */
    public static int[] iconKourin = new int[]{
            R.drawable.ic_kourin_signal_mach,
            R.drawable.ic_kourin_signal_deadheat,
            R.drawable.ic_kourin_signal_kaksarn,
            R.drawable.ic_kourin_signal_kikern,
            R.drawable.ic_kourin_signal_magarl,
            R.drawable.ic_kourin_signal_tomarle,
            R.drawable.ic_kourin_signal_arabull,
            R.drawable.ic_kourin_signal_moeeru
    };

    /**
     * Fire effect image for each signal. Only six distinct images appear here: indices 6 (Arabull)
     * and 7 (Moerl) reuse im_fire_mach, so looking up either of those signals shows the same image
     * as index 0.
     */
    public static int[] fireEfect = new int[]{
            R.drawable.im_fire_mach,
            R.drawable.im_fire_deadheat,
            R.drawable.im_fire_kaksarn,
            R.drawable.im_fire_kikern,
            R.drawable.im_fire_magarl,
            R.drawable.im_fire_tomarle,
            R.drawable.im_fire_mach,
            R.drawable.im_fire_mach
    };

    /**
     * Kourin effect image for each signal, with a separate drawable for each index in nameSignal
     * order.
     */
    public static int[] kourinEfect = new int[]{
            R.drawable.im_kourin_signal_mach,
            R.drawable.im_kourin_signal_deadheat,
            R.drawable.im_kourin_signal_kaksarn,
            R.drawable.im_kourin_signal_kikern,
            R.drawable.im_kourin_signal_magarl,
            R.drawable.im_kourin_signal_tomarle,
            R.drawable.im_kourin_signal_arabull,
            R.drawable.im_kourin_signal_moeeru
    };

    /**
     * N-variant insert image for each signal; indices 1, 6 and 7 come from the shift-car set and
     * the others from the signal-bike set, the same split as iconSignal.
     */
    public static int[] insertBikeN = new int[]{
            R.drawable.im_signal_bike_n_mach,
            R.drawable.im_shift_car_n_deadheat,
            R.drawable.im_signal_bike_n_kaksarn,
            R.drawable.im_signal_bike_n_kikern,
            R.drawable.im_signal_bike_n_magarl,
            R.drawable.im_signal_bike_n_tomarle,
            R.drawable.im_shift_car_n_arabull,
            R.drawable.im_shift_car_n_moeeru
    };

    /**
     * First sound for each signal, aligned with nameSignal. Indices 1, 6 and 7 use car clips, and
     * the Arabull entry is named car_araburu_1 in the raw resources, so a search by the display
     * name will not find it.
     */
    public static int[] soundSignal1 = new int[]{
            R.raw.bike_mach_1,
            R.raw.car_deadheat_1,
            R.raw.bike_kaksarn_1,
            R.raw.bike_kikern_1,
            R.raw.bike_magarl_1,
            R.raw.bike_tomarle_1,
            R.raw.car_araburu_1,
            R.raw.car_moeeru_1
    };

    /**
     * Third sound for each signal. Three indices share one clip: 1 (Deadheat), 4 (Magarl) and 7
     * (Moerl) all map to kyuuni_moeeru_magarl_deadheat, so soundSignal3[1], [4] and [7] play the
     * same audio, and editing that clip changes all three.
     */
    public static int[] soundSignal3 = new int[]{
            R.raw.bike_mach_3,
            R.raw.kyuuni_moeeru_magarl_deadheat,
            R.raw.bike_kaksarn_3,
            R.raw.bike_kikern_3,
            R.raw.kyuuni_moeeru_magarl_deadheat,
            R.raw.bike_tomarle_3,
            R.raw.car_araburu_3,
            R.raw.kyuuni_moeeru_magarl_deadheat
    };

    /**
     * Closing sound for each signal. Index 0 uses bike_mach_end_henshin, the same id found at
     * soundRingtone[3], while the other indices use their signal's plain end clip.
     */
    public static int[] soundEnd = new int[]{
            R.raw.bike_mach_end_henshin,
            R.raw.car_deadheat_end,
            R.raw.bike_kaksarn_end,
            R.raw.bike_kikern_end,
            R.raw.bike_magarl_end,
            R.raw.bike_tomarle_end,
            R.raw.car_araburu_end,
            R.raw.car_moeeru_end
    };

    /**
     * Attack sound for each signal, one clip per index. Each id here also appears in
     * soundRingtone; for example, soundAttack[2] is bike_kaksarn_attack, which is
     * soundRingtone[12].
     */
    public static int[] soundAttack = new int[]{
            R.raw.bike_mach_attack,
            R.raw.car_deadheat_attack,
            R.raw.bike_kaksarn_attack,
            R.raw.bike_kikern_attack,
            R.raw.bike_magarl_attack,
            R.raw.bike_tomarle_attack,
            R.raw.car_araburu_attack,
            R.raw.car_moeeru_attack
    };

    /**
     * M-variant insert image for each signal, the partner of insertBikeN with the same bike and
     * car split; both arrays must stay in nameSignal order.
     */
    public static int[] insertBikeM = new int[]{
            R.drawable.im_signal_bike_m_mach,
            R.drawable.im_shift_car_m_deadheat,
            R.drawable.im_signal_bike_m_kaksarn,
            R.drawable.im_signal_bike_m_kikern,
            R.drawable.im_signal_bike_m_magarl,
            R.drawable.im_signal_bike_m_tomarle,
            R.drawable.im_shift_car_m_arabull,
            R.drawable.im_shift_car_m_moeeru
    };

    // Icon for each entry of nameRingtone, same order
    public static int[] imShow = new int[]{
            R.drawable.ic_signal_bike_mach,//1
            R.drawable.ic_signal_bike_mach,//1
            R.drawable.ic_signal_bike_mach,//1
            R.drawable.ic_signal_bike_mach,//1
            R.drawable.ic_signal_bike_mach,//1
            R.drawable.ic_shift_deadheat,//2
            R.drawable.ic_shift_deadheat,//2
            R.drawable.ic_shift_deadheat,//2
            R.drawable.ic_shift_deadheat,//2
            R.drawable.ic_shift_deadheat,//2
            R.drawable.ic_signal_bike_kaksarn,//3
            R.drawable.ic_signal_bike_kaksarn,//3
            R.drawable.ic_signal_bike_kaksarn,//3
            R.drawable.ic_signal_bike_kaksarn,//3
            R.drawable.ic_signal_bike_kikern,//4
            R.drawable.ic_signal_bike_kikern,//4
            R.drawable.ic_signal_bike_kikern,//4
            R.drawable.ic_signal_bike_kikern,//4
            R.drawable.ic_signal_bike_magarl,//5
            R.drawable.ic_signal_bike_magarl,//5
            R.drawable.ic_signal_bike_magarl,//5
            R.drawable.ic_signal_bike_tomarle,//6
            R.drawable.ic_signal_bike_tomarle,//6
            R.drawable.ic_signal_bike_tomarle,//6
            R.drawable.ic_signal_bike_tomarle,//6
            R.drawable.ic_shift_arabull,//7
            R.drawable.ic_shift_arabull,//7
            R.drawable.ic_shift_arabull,//7
            R.drawable.ic_shift_arabull,//7
            R.drawable.ic_shift_moeeru,//8
            R.drawable.ic_shift_moeeru,//8
            R.drawable.ic_shift_moeeru,//8
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_shift_atare,
            R.drawable.ic_shift_atare,
            R.drawable.ic_shift_bikkuri,
            R.drawable.ic_shift_bikkuri,
            R.drawable.ic_shift_hieru,
            R.drawable.ic_shift_hieru,
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_shift_hippare,
            R.drawable.ic_shift_hippare,
            R.drawable.ic_shift_kajiru,
            R.drawable.ic_shift_kajiru,
            R.drawable.ic_shift_mazeru,
            R.drawable.ic_shift_mazeru,
            R.drawable.ic_shift_naoru,
            R.drawable.ic_shift_naoru,
            R.drawable.ic_shift_nobiru,
            R.drawable.ic_shift_nobiru,
            R.drawable.ic_shift_sasaru,
            R.drawable.ic_shift_sasaru,
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_shift_shinobi,
            R.drawable.ic_shift_shinobi,
            R.drawable.ic_shift_takuru,
            R.drawable.ic_shift_takuru,
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_shift_toraeru,
            R.drawable.ic_shift_toraeru,
            R.drawable.ic_shift_tsubusu,
            R.drawable.ic_shift_tsubusu,
            R.drawable.ic_shift_hayai,
            R.drawable.ic_shift_kosoku,
            R.drawable.ic_shift_kudamono,
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_shift_tsuyoi,
            R.drawable.ic_shift_umai,
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9
            R.drawable.ic_logo_mach,//9 Viral Core
            R.drawable.ic_viral_muchi,
            R.drawable.ic_viral_tsume,
            R.drawable.ic_viral_yumiya,
            R.drawable.ic_logo_mach//9 Viral Core End
    };

    /**
     * Labels for the ringtone list: 107 entries, each naming the clip at the same index in
     * soundRingtone and shown beside imShow's icon at that index. Signal groups differ in size
     * (Mach and Deadheat have five clips, Kaksarn, Kikern, Tomarle and Arabull four, Magarl and
     * Moerl three), so a ringtone index cannot be derived from a signal index by multiplication.
     * Labels do not always match resource names: index 25 reads Car Arabull 1, while
     * soundRingtone[25] is car_araburu_1. imShow falls back to ic_logo_mach where a clip has no
     * icon of its own; for example, indices 32 to 59 run from Belt Close through Bike Yukkuuri
     * End.
     */
    public static String[] nameRingtone = new String[]{
            "Bike Mach 1",
            "Bike Mach 3",
            "Bike Mach Attack",
            "Bike Mach End",
            "Bike Mach Loop",
            "Car Deadheat 1 3 Intro",
            "Car Deadheat 1",
            "Bike Deadheat Attack",
            "Car Deadheat End",
            "Bike Deadheat Loop",
            "Bike Kaksarn 1",
            "Bike Kaksarn 3",
            "Bike Kaksarn Attack",
            "Bike Kaksarn End",
            "Bike Kikern 1",
            "Bike Kikern 3",
            "Bike Kikern Attack",
            "Bike Kikern End",
            "Bike Magarl 1",
            "Bike Magarl Attack",
            "Bike Magarl End",
            "Bike Tomarle 1",
            "Bike Tomarle 3",
            "Bike Tomarle Attack",
            "Bike Tomarle End",
            "Car Arabull 1",
            "Car Arabull 3",
            "Car Arabull Attack",
            "Car Arabull End",
            "Car Moerl  1",
            "Car Moerl  Attack",
            "Car Moerl  End",
            "Belt Close",
            "Belt Open",
            "Fs Attack",
            "Intro Attack 1",
            "Intro Attack 3",
            "Intro Loop",
            "Rider",
            "Signal Bike Shift Car",
            "Signal Bike",
            "Signal Koukan",
            "Signal Shift Car",
            "Tire Koukan",
            "Mach Driver",
            "Waiting Hissatsu",
            "Hissatsu",
            "Intro Full Throttle",
            "Full Throttle",
            "Shooter",
            "Kyuuni",
            "Otsukaare",
            "Bike Ittsuu 1",
            "Bike Ittsuu End",
            "Bike Kattoobi 1",
            "Bike Kattoobi End",
            "Bike Toosaan 1",
            "Bike Toosaan End",
            "Bike Yukkuuri 1",
            "Bike Yukkuuri End",
            "Car Atare 1",
            "Car Atare End",
            "Car Bikkuri 1",
            "Car Bikkuri End",
            "Car Hieru 1",
            "Car Hieru End",
            "Car Hikaru 1",
            "Car Hikaru End",
            "Car Hippare 1",
            "Car Hippare End",
            "Car Kaijiru 1",
            "Car Kaijiru End",
            "Car Mazeru 1",
            "Car Mazeru End",
            "Car Naoru 1",
            "Car Naoru End",
            "Car Nobiru 1",
            "Car Nobiru End",
            "Car Saseru 1",
            "Car Saseru End",
            "Car Senden 1",
            "Car Senden End",
            "Car Shinobi 1",
            "Car Shinobi End",
            "Car Takaru 1",
            "Car Takaru End",
            "Car Toraberu 1",
            "Car Toraberu End",
            "Car Toraeru 1",
            "Car Toraeru End",
            "Car Tsubusu 1",
            "Car Tsubusu End",
            "Car Type Hayai 1",
            "Car Type Kosoku 1",
            "Car Type Kudamono 1",
            "Car Type Tokubetsu 1",
            "Car Type Tsuyoi 1",
            "Car Type Umai 1",
            "Car Type End",
            "Cho",
            "Chaser",
            "Tune",
            "Viral Core",
            "Viral Cores Muchi 1",
            "Viral Cores Tsume 1",
            "Viral Cores Yumina 1",
            "Viral Core End"
    };
    /**
     * Raw audio id for each ringtone label, in the same 107-entry order as nameRingtone and
     * imShow. Entries 0 to 31 group the eight signals in nameSignal order: Mach 0-4, Deadheat 5-9,
     * Kaksarn 10-13, Kikern 14-17, Magarl 18-20, Tomarle 21-24, Arabull 25-28 and Moerl 29-31. The
     * clip at index 50, kyuuni_moeeru_magarl_deadheat, is the one soundSignal3 uses for three
     * signals, and index 3, bike_mach_end_henshin, is soundEnd[0], so these resources are shared
     * across tables rather than duplicated.
     */
    public static int[] soundRingtone = new int[]{
            R.raw.bike_mach_1,
            R.raw.bike_mach_3,
            R.raw.bike_mach_attack,
            R.raw.bike_mach_end_henshin,
            R.raw.bike_mach_loop,
            R.raw.car_deadheat_1_3_intro,
            R.raw.car_deadheat_1,
            R.raw.car_deadheat_attack,
            R.raw.car_deadheat_end,
            R.raw.car_deadheat_loop,
            R.raw.bike_kaksarn_1,
            R.raw.bike_kaksarn_3,
            R.raw.bike_kaksarn_attack,
            R.raw.bike_kaksarn_end,
            R.raw.bike_kikern_1,
            R.raw.bike_kikern_3,
            R.raw.bike_kikern_attack,
            R.raw.bike_kikern_end,
            R.raw.bike_magarl_1,
            R.raw.bike_magarl_attack,
            R.raw.bike_magarl_end,
            R.raw.bike_tomarle_1,
            R.raw.bike_tomarle_3,
            R.raw.bike_tomarle_attack,
            R.raw.bike_tomarle_end,
            R.raw.car_araburu_1,
            R.raw.car_araburu_3,
            R.raw.car_araburu_attack,
            R.raw.car_araburu_end,
            R.raw.car_moeeru_1,
            R.raw.car_moeeru_attack,
            R.raw.car_moeeru_end,
            R.raw.belt_close,
            R.raw.belt_open,
            R.raw.fs_attact,
            R.raw.intro_attack_1,
            R.raw.intro_attack_3,
            R.raw.intro_loop,
            R.raw.rider,
            R.raw.signal_bike_shift_car,
            R.raw.signal_bike,
            R.raw.signal_koukan,
            R.raw.signal_shift_car,
            R.raw.tire_koukan,
            R.raw.mach_driver,
            R.raw.waiting_hissatsu,
            R.raw.hissatsu,
            R.raw.intro_full_throttle,
            R.raw.full_throttle,
            R.raw.shooter,
            R.raw.kyuuni_moeeru_magarl_deadheat,
            R.raw.otsukaare,
            R.raw.bike_ittsuu_1,
            R.raw.bike_ittsuu_end,
            R.raw.bike_kattoobi_1,
            R.raw.bike_kattoobi_end,
            R.raw.bike_toosaan_1,
            R.raw.bike_toosaan_end,
            R.raw.bike_yukkuuri_1,
            R.raw.bike_yukkuuri_end,
            R.raw.car_atare_1,
            R.raw.car_atare_end,
            R.raw.car_bikkuri_1,
            R.raw.car_bikkuri_end,
            R.raw.car_hieru_1,
            R.raw.car_hieru_end,
            R.raw.car_hikaru_1,
            R.raw.car_hikaru_end,
            R.raw.car_hippare_1,
            R.raw.car_hippare_end,
            R.raw.car_kaijiru_1,
            R.raw.car_kaijiru_end,
            R.raw.car_mazeru_1,
            R.raw.car_mazeru_end,
            R.raw.car_naoru_1,
            R.raw.car_naoru_end,
            R.raw.car_nobiru_1,
            R.raw.car_nobiru_end,
            R.raw.car_saseru_1,
            R.raw.car_saseru_end,
            R.raw.car_senden_1,
            R.raw.car_senden_end,
            R.raw.car_shinobi_1,
            R.raw.car_shinobi_end,
            R.raw.car_takaru_1,
            R.raw.car_takaru_end,
            R.raw.car_toraberu_1,
            R.raw.car_toraberu_end,
            R.raw.car_toraeru_1,
            R.raw.car_toraeru_end,
            R.raw.car_tsubusu_1,
            R.raw.car_tsubusu_end,
            R.raw.car_type_hayai_1,
            R.raw.car_type_kosoku_1,
            R.raw.car_type_kudamono_1,
            R.raw.car_type_tokubetsu_1,
            R.raw.car_type_tsuyoi_1,
            R.raw.car_type_umai_1,
            R.raw.car_type_end,
            R.raw.cho,
            R.raw.chaser,
            R.raw.tune,
            R.raw.viral_core,
            R.raw.viral_cores_muchi_1,
            R.raw.viral_cores_tsume_1,
            R.raw.viral_cores_yumina_1,
            R.raw.viral_core_end
    };
}
