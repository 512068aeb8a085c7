/*
 * Builds a table once and caches it. The table maps each DamageType ordinal to a small case
 * number: attack maps to 1, heal to 2, and every other constant stays 0.
 */
package unnamed;

import com.ralvovia.minininja.client.domain.DamageType;

public final class DamageTypeOrdinals {
    /**
     * Lazily builds the switch table mapping DamageType ordinals to case indices.
     */
    public static int[] getOrdinals() {
        int[] table = $SWITCH_TABLE$com$ralvovia$minininja$client$domain$DamageType;
        // The table is null only before the first call, and no lock guards this check.
        if (table == null) {
            table = new int[DamageType.values().length];
            // Each slot gets its own guard, so a constant missing at run time leaves only its own
            // slot at 0.
            try {
                table[DamageType.attack.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                table[DamageType.heal.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            $SWITCH_TABLE$com$ralvovia$minininja$client$domain$DamageType = table;
        }
        return table;
    }

    private static int[] $SWITCH_TABLE$com$ralvovia$minininja$client$domain$DamageType;
}
