package game.menu.com.renderedideas.platform;

import javax.microedition.rms.RecordStore;

/**
 * Settings kept in the phone's record stores: one store a key, its first record holds the value.
 */
public final class Storage {

    public static void save(final String key, final String value) {
        try {
            // The key is the store name. Record store names are at most 32 characters;
            // "currentControllerSetting" uses 24.
            RecordStore store = RecordStore.openRecordStore(key, true);
            // Uses the default encoding, the same one load decodes with.
            byte[] data = value.getBytes();
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                // Record ids start at 1, so the first record added is always 1.
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the value saved under key, or null when nothing was saved.
     */
    public static String load(final String key) {
        try {
            // The store is not created here. A key never saved throws, and that, like any other
            // failure, returns null.
            RecordStore store = RecordStore.openRecordStore(key, false);
            String value = new String(store.getRecord(1));
            store.closeRecordStore();
            return value;
        } catch (Exception e) {
            return null;
        }
    }
}
