/*
 * Reuses the drinks list screen, swapping in the tactical category's name and id arrays.
 */
package org.pelsatra.dayz;

/**
 * Tactical consumables: the drinks list with this category's names and ids.
 */
public class ListDatabaseConsumablesTactical extends ListDatabaseConsumablesDrinks {
    {
        namesRes = R.array.list_consumables_tactical_names;
        idsRes = R.array.list_consumables_tactical_ids;
    }
}
