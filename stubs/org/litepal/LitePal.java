// Stand-in for LitePal (org.litepal), which no registry serves: it opens the app's SQLite database,
// in which org.litepal.crud.DataSupport keeps its rows.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class LitePal {
    private static SQLiteDatabase database;

    public static void initialize(Context context) {
        // Opens a fixed litepal.db at once; LitePal names it in litepal.xml.
        database = context.openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }
}
