/*
 * Names the three dragon lair kinds a staff can seek. Combined with a surface or underground
 * Variant, each kind builds an iceandfire placed-feature id and translation keys, and its
 * lowercase id drives every derived string.
 */
package org.hp.ice_and_fire_dragon_seeking_staff.item;

import net.minecraft.resources.ResourceLocation;

public enum DragonLairType {
    FIRE("fire", "火龙", "Fire Dragon"),
    ICE("ice", "冰龙", "Ice Dragon"),
    LIGHTNING("lightning", "电龙", "Lightning Dragon");

    /**
     * Lowercase token shared by the feature id and the dragon translation key, so changing it
     * changes both.
     */
    private final String id;
    private final String chineseName;
    private final String englishName;

    DragonLairType(String id, String chineseName, String englishName) {
        this.id = id;
        this.chineseName = chineseName;
        this.englishName = englishName;
    }

    public ResourceLocation placedFeatureId(Variant variant) {
        // iceandfire:fire_dragon_roost / fire_dragon_cave / ice_dragon_roost / ice_dragon_cave
        // iceandfire:lightning_dragon_roost / lightning_dragon_cave
        return new ResourceLocation("iceandfire", id + "_dragon_" + variant.featureSuffix);
    }

    public String translationKey() {
        return "dragon_type.ice_and_fire_dragon_seeking_staff." + id;
    }

    public String chineseName() {
        return chineseName;
    }

    public String englishName() {
        return englishName;
    }

    public enum Variant {
        SURFACE("roost"),
        UNDERGROUND("cave");

        /**
         * Suffix appended after "_dragon_" in placedFeatureId and reused in the variant
         * translation key.
         */
        private final String featureSuffix;

        Variant(String featureSuffix) {
            this.featureSuffix = featureSuffix;
        }

        /**
         * Keyed by the feature suffix, so UNDERGROUND gives
         * lair_variant.ice_and_fire_dragon_seeking_staff.cave.
         */
        public String translationKey() {
            return "lair_variant.ice_and_fire_dragon_seeking_staff." + featureSuffix;
        }
    }
}
