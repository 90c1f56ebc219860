/*
 * Builds the special stacks and reads their settings back from the item's custom data compound.
 * Each create method makes a stack of the same base item, sets its name, lore and either one-use
 * durability or unbreakable, and writes a type id, a fresh random UUID and the type's parameters
 * into the compound. The read methods go back to that compound and fall back to fixed defaults
 * when a key or the whole compound is missing. FishingRodHandler relies on the type and UUID keys
 * to recognise and track a stack.
 */
package com.zennotix.orbitalstrike;

import java.util.List;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3902;
import net.minecraft.class_5250;
import net.minecraft.class_9279;
import net.minecraft.class_9290;
import net.minecraft.class_9334;

public class OrbitalItems {
    /**
     * Key names inside the custom data compound; renaming one orphans the values already stored on
     * existing stacks.
     */
    public static final String ORBITAL_KEY = "OrbitalStrike";
    public static final String TYPE_KEY = "Type";
    public static final String UUID_KEY = "ItemUUID";
    public static final String RINGS_KEY = "Rings";
    public static final String WOLF_COUNT_KEY = "WolfCount";
    public static final String INFINITY_KEY = "Infinity";
    public static final String ARROW_COUNT_KEY = "ArrowCount";
    public static final String SPREAD_RADIUS_KEY = "SpreadRadius";
    public static final String STASIS_X_KEY = "StasisX";
    public static final String STASIS_Y_KEY = "StasisY";
    public static final String STASIS_Z_KEY = "StasisZ";

    /**
     * Each constant carries the lowercase id string that is stored under TYPE_KEY.
     */
    public enum OrbitalType {
        STAB("stab"),
        NUKE("nuke"),
        WOLF("wolf"),
        STASIS("stasis"),
        STASIS_AIM("stasis_aim"),
        RAILGUN("railgun");

        private final String id;

        OrbitalType(String id) { this.id = id; }

        public String getId() { return id; }

        /**
         * Linear scan over the six ids; an id that matches none, including a missing type read as
         * "", gives null.
         */
        public static OrbitalType fromId(String id) {
            for (OrbitalType type : values()) {
                if (type.id.equals(id)) return type;
            }
            return null;
        }
    }

    private static class_5250 text(String str) {
        return class_2561.method_43470(str);
    }

    private static void setCustomName(class_1799 stack, String name) {
        stack.method_57379(class_9334.field_49631, text(name));
    }

    /**
     * Non-infinity stacks get the value 63 on the field_49629 component, while infinity stacks get
     * the unbreakable marker instead; each factory applies only one of the two.
     */
    private static void setDurabilityOneUse(class_1799 stack) {
        stack.method_57379(class_9334.field_49629, 63);
    }

    private static void setUnbreakable(class_1799 stack) {
        stack.method_57379(class_9334.field_49630, class_3902.field_17274);
    }

    private static void setLore(class_1799 stack, class_2561... lines) {
        stack.method_57379(class_9334.field_49632, new class_9290(List.of(lines)));
    }

    private static void setCustomNbt(class_1799 stack, class_2487 nbt) {
        stack.method_57379(class_9334.field_49628, class_9279.method_57456(nbt));
    }

    /**
     * Returns null when the stack has no custom data, which every getter below treats as "use the
     * default".
     */
    private static class_2487 getCustomNbt(class_1799 stack) {
        class_9279 customData = stack.method_58694(class_9334.field_49628);
        if (customData == null) return null;
        return customData.method_57461();
    }

    /**
     * A missing string key reads as "", not null, so getItemUUID returns "" rather than null for a
     * compound that lacks UUID_KEY.
     */
    private static String tagString(class_2487 nbt, String key) {
        return nbt.method_10558(key).orElse("");
    }

    /**
     * The fallback def is used when the key is absent or cannot be read as an int.
     */
    private static int tagInt(class_2487 nbt, String key, int def) {
        return nbt.method_10550(key).orElse(def);
    }

    private static double tagDouble(class_2487 nbt, String key, double def) {
        return nbt.method_10574(key).orElse(def);
    }

    private static boolean tagBoolean(class_2487 nbt, String key) {
        return nbt.method_10577(key).orElse(false);
    }

    /**
     * Makes a STAB stack. The third lore line is empty text unless infinity is set.
     */
    public static class_1799 createStabShot(boolean infinity) {
        class_1799 stack = new class_1799(class_1802.field_8378);
        if (!infinity) setDurabilityOneUse(stack);
        else setUnbreakable(stack);
        setCustomName(stack, "Stab Shot" + (infinity ? " (∞)" : ""));

        setLore(stack,
            text("Vertical TNT bombardment").method_27692(class_124.field_1080),
            text("Cast to strike at facing block").method_27692(class_124.field_1063),
            infinity ? text("Unbreakable (∞)").method_27692(class_124.field_1065) : text("")
        );

        class_2487 nbt = new class_2487();
        nbt.method_10582(TYPE_KEY, OrbitalType.STAB.getId());
        // A new random UUID per created stack lets each single-use stack be tracked on its own in
        // the used set.
        nbt.method_10582(UUID_KEY, UUID.randomUUID().toString());
        // The flag is written only when true, and an absent flag reads back as false in
        // isInfinity.
        if (infinity) nbt.method_10556(INFINITY_KEY, true);
        setCustomNbt(stack, nbt);

        return stack;
    }

    public static class_1799 createNukeShot(int rings, boolean infinity) {
        class_1799 stack = new class_1799(class_1802.field_8378);
        if (!infinity) setDurabilityOneUse(stack);
        else setUnbreakable(stack);
        setCustomName(stack, "Nuke Shot" + (infinity ? " (∞)" : ""));

        setLore(stack,
            text("Circular TNT bombardment").method_27692(class_124.field_1080),
            text("Rings: " + rings).method_27692(class_124.field_1080),
            text("Cast to strike at facing block").method_27692(class_124.field_1063)
        );

        class_2487 nbt = new class_2487();
        nbt.method_10582(TYPE_KEY, OrbitalType.NUKE.getId());
        nbt.method_10582(UUID_KEY, UUID.randomUUID().toString());
        // The rings value is stored as given and also shown in the lore, with no range check.
        nbt.method_10569(RINGS_KEY, rings);
        if (infinity) nbt.method_10556(INFINITY_KEY, true);
        setCustomNbt(stack, nbt);

        return stack;
    }

    public static class_1799 createWolfShot(int count, boolean infinity) {
        class_1799 stack = new class_1799(class_1802.field_8378);
        if (!infinity) setDurabilityOneUse(stack);
        else setUnbreakable(stack);
        setCustomName(stack, "Orbital Wolf" + (infinity ? " (∞)" : ""));

        setLore(stack,
            text("Summon a wolf army").method_27692(class_124.field_1080),
            text("Wolves: " + count).method_27692(class_124.field_1080),
            text("Cast to summon").method_27692(class_124.field_1063)
        );

        class_2487 nbt = new class_2487();
        nbt.method_10582(TYPE_KEY, OrbitalType.WOLF.getId());
        nbt.method_10582(UUID_KEY, UUID.randomUUID().toString());
        nbt.method_10569(WOLF_COUNT_KEY, count);
        if (infinity) nbt.method_10556(INFINITY_KEY, true);
        setCustomNbt(stack, nbt);

        return stack;
    }

    /**
     * The target coordinates are stored as three ints and echoed in the lore. FishingRodHandler
     * teleports to exactly these values, with no height offset.
     */
    public static class_1799 createStasisShot(int x, int y, int z, boolean infinity) {
        class_1799 stack = new class_1799(class_1802.field_8378);
        if (!infinity) setDurabilityOneUse(stack);
        else setUnbreakable(stack);
        setCustomName(stack, "Stasis" + (infinity ? " (∞)" : ""));

        setLore(stack,
            text("Teleport to coordinate").method_27692(class_124.field_1080),
            text("Location: " + x + ", " + y + ", " + z).method_27692(class_124.field_1063)
        );

        class_2487 nbt = new class_2487();
        nbt.method_10582(TYPE_KEY, OrbitalType.STASIS.getId());
        nbt.method_10582(UUID_KEY, UUID.randomUUID().toString());
        nbt.method_10569(STASIS_X_KEY, x);
        nbt.method_10569(STASIS_Y_KEY, y);
        nbt.method_10569(STASIS_Z_KEY, z);
        if (infinity) nbt.method_10556(INFINITY_KEY, true);
        setCustomNbt(stack, nbt);

        return stack;
    }

    /**
     * Stores no coordinates, because the target comes from the raycast when the item is used.
     */
    public static class_1799 createStasisAimShot(boolean infinity) {
        class_1799 stack = new class_1799(class_1802.field_8378);
        if (!infinity) setDurabilityOneUse(stack);
        else setUnbreakable(stack);
        setCustomName(stack, "Stasis Aim" + (infinity ? " (∞)" : ""));

        setLore(stack,
            text("Teleport to facing block").method_27692(class_124.field_1080),
            text("Cast to teleport").method_27692(class_124.field_1063)
        );

        class_2487 nbt = new class_2487();
        nbt.method_10582(TYPE_KEY, OrbitalType.STASIS_AIM.getId());
        nbt.method_10582(UUID_KEY, UUID.randomUUID().toString());
        if (infinity) nbt.method_10556(INFINITY_KEY, true);
        setCustomNbt(stack, nbt);

        return stack;
    }

    public static class_1799 createRailgun(int arrowCount, double spreadRadius, boolean infinity) {
        class_1799 stack = new class_1799(class_1802.field_8378);
        if (!infinity) setDurabilityOneUse(stack);
        else setUnbreakable(stack);
        setCustomName(stack, "Railgun" + (infinity ? " (∞)" : ""));

        setLore(stack,
            text("High-velocity arrow barrage").method_27692(class_124.field_1080),
            text("Arrows: " + arrowCount).method_27692(class_124.field_1080),
            text("Cast to fire from above").method_27692(class_124.field_1063)
        );

        class_2487 nbt = new class_2487();
        nbt.method_10582(TYPE_KEY, OrbitalType.RAILGUN.getId());
        nbt.method_10582(UUID_KEY, UUID.randomUUID().toString());
        nbt.method_10569(ARROW_COUNT_KEY, arrowCount);
        // The spread is stored as a double and read back with tagDouble, so fractional radii such
        // as 2.5 survive.
        nbt.method_10549(SPREAD_RADIUS_KEY, spreadRadius);
        if (infinity) nbt.method_10556(INFINITY_KEY, true);
        setCustomNbt(stack, nbt);

        return stack;
    }

    /**
     * Requires a non-empty stack of the base item whose compound holds both TYPE_KEY and UUID_KEY.
     * The type value itself is not validated here, so an unknown id passes this check and is then
     * caught when getOrbitalType returns null.
     */
    public static boolean isOrbitalItem(class_1799 stack) {
        if (stack.method_7960() || !stack.method_31574(class_1802.field_8378)) return false;
        class_2487 nbt = getCustomNbt(stack);
        if (nbt == null) return false;
        return nbt.method_10545(TYPE_KEY) && nbt.method_10545(UUID_KEY);
    }

    /**
     * Null when the stack has no custom data or its type id is unknown.
     */
    public static OrbitalType getOrbitalType(class_1799 stack) {
        class_2487 nbt = getCustomNbt(stack);
        if (nbt == null) return null;
        return OrbitalType.fromId(tagString(nbt, TYPE_KEY));
    }

    /**
     * Null only when there is no custom data; otherwise it is the stored string, or "" if the key
     * is absent.
     */
    public static String getItemUUID(class_1799 stack) {
        class_2487 nbt = getCustomNbt(stack);
        if (nbt == null) return null;
        return tagString(nbt, UUID_KEY);
    }

    /**
     * Defaults to 3 rings with no compound or no key; getWolfCount, getArrowCount and
     * getSpreadRadius likewise default to 10, 64 and 3.0.
     */
    public static int getRings(class_1799 stack) {
        class_2487 nbt = getCustomNbt(stack);
        return nbt != null ? tagInt(nbt, RINGS_KEY, 3) : 3;
    }

    public static int getWolfCount(class_1799 stack) {
        class_2487 nbt = getCustomNbt(stack);
        return nbt != null ? tagInt(nbt, WOLF_COUNT_KEY, 10) : 10;
    }

    /**
     * True only when the compound exists and the flag is stored as true.
     */
    public static boolean isInfinity(class_1799 stack) {
        class_2487 nbt = getCustomNbt(stack);
        return nbt != null && tagBoolean(nbt, INFINITY_KEY);
    }

    public static int getArrowCount(class_1799 stack) {
        class_2487 nbt = getCustomNbt(stack);
        return nbt != null ? tagInt(nbt, ARROW_COUNT_KEY, 64) : 64;
    }

    public static double getSpreadRadius(class_1799 stack) {
        class_2487 nbt = getCustomNbt(stack);
        return nbt != null ? tagDouble(nbt, SPREAD_RADIUS_KEY, 3.0) : 3.0;
    }

    /**
     * Each stasis axis defaults to 0, so a STASIS stack without stored coordinates sends the
     * player to the origin column at height 0.
     */
    public static int getStasisX(class_1799 stack) {
        class_2487 nbt = getCustomNbt(stack);
        return nbt != null ? tagInt(nbt, STASIS_X_KEY, 0) : 0;
    }

    public static int getStasisY(class_1799 stack) {
        class_2487 nbt = getCustomNbt(stack);
        return nbt != null ? tagInt(nbt, STASIS_Y_KEY, 0) : 0;
    }

    public static int getStasisZ(class_1799 stack) {
        class_2487 nbt = getCustomNbt(stack);
        return nbt != null ? tagInt(nbt, STASIS_Z_KEY, 0) : 0;
    }
}
