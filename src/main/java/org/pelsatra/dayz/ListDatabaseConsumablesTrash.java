/*
 * Reuses the drinks list screen with the trash category's name and id arrays.
 */
package org.pelsatra.dayz;

/**
 * Trash consumables: the drinks list with this category's names and ids.
 */
public class ListDatabaseConsumablesTrash extends ListDatabaseConsumablesDrinks {
    {
        namesRes = R.array.list_consumables_trash_names;
        idsRes = R.array.list_consumables_trash_ids;
    }
}
