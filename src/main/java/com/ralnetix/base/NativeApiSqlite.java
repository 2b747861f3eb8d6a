/*
 * Gives JavaScript one SQLite database through two promise calls: doDBSql runs statements that
 * return no rows, and doDBSqlFind returns rows. Both open the database lazily through doInit, keep
 * the handle in static state shared by every instance, and reject with "DB Open Failed" when
 * opening fails. tranArgs turns the bound arguments into strings before SQLite sees them, and
 * every query column comes back as a string.
 */
package com.ralnetix.base;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.daltetia.NativeApi;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.util.Iterator;

import javax.annotation.Nonnull;

@SuppressWarnings("unused")
public class NativeApiSqlite extends ReactContextBaseJavaModule {
	
	
	public NativeApiSqlite(ReactApplicationContext reactContext) {
		super(reactContext);
	}
	
	/**
	 * Shared by every instance. The database opens lazily on the first query call, and withError
	 * records whether that open failed.
	 */
	private static boolean withError = false;
	private static SQLiteDatabase db;
	
	/**
	 * Opens or creates igreat_db_main in the main activity's database directory. On failure db
	 * stays null, so the next query calls doInit again and retries the open.
	 */
	private static void doInit(){
		try {
			db = SQLiteDatabase.openOrCreateDatabase(NativeApi.getMainActivity().getDatabasePath("igreat_db_main").getPath(), null);
			withError = false;
		} catch (Exception ex) {
			System.out.println("NativeApiSqlite Error:" + ex.getMessage());
			ex.printStackTrace();
			withError = true;
		}
		System.out.println("NativeApiSqlite Init:" + withError);
	}
	
	/**
	 * Binds every argument as text. Whole numbers lose their decimal part, so 7.0 binds as "7"
	 * instead of "7.0", and a null argument stays null. The array length matches sqlArgs, so
	 * positions line up with the placeholders.
	 */
	private @ReactMethod static String[] tranArgs(ReadableArray sqlArgs){
		String[] bindArgs = new String[sqlArgs.size()];
		int index = 0;
		for(Iterator i=sqlArgs.toArrayList().iterator();i.hasNext();){
			Object arg = i.next();
			if(arg instanceof Integer || arg instanceof Long){
				bindArgs[index] = "" + arg;
			}else if(arg instanceof Double){
				// whole equals arg only when the cast lost nothing. For 4.0, whole is 4 and they
				// are equal, giving "4". For 4.25, whole is 4 and they differ, so the text stays
				// "4.25".
				long whole = (long)((double)arg);
				if(whole == (double)arg){
					bindArgs[index] = "" + whole;
				}else{
					bindArgs[index] = "" + arg;
				}
			}else if(arg instanceof Float){
				long whole = (long)((float)arg);
				if(whole == (float)arg){
					bindArgs[index] = "" + whole;
				}else{
					bindArgs[index] = "" + arg;
				}
			}else{
				bindArgs[index] = arg == null ? null : arg.toString();
			}
			System.out.println("Arg:" + bindArgs[index] + "," + arg);
			index++;
		}
		return bindArgs;
	}
	
	/**
	 * Resolves with null once execSQL succeeds. Any SQLite exception, including one from bad
	 * syntax or a wrong argument count, is passed to reject.
	 */
	public @ReactMethod static void doDBSql(final String sql, final ReadableArray sqlArgs, final Promise promise){
		System.out.println("doSql:" + sql);
		if(db == null){
			doInit();
		}
		if(withError){
			promise.reject(new Throwable("DB Open Failed"));
			return;
		}
		try {
			db.execSQL(sql, tranArgs(sqlArgs));
			promise.resolve(null);
		} catch (Exception ex) {
			promise.reject(ex);
		}
	}
	
	/**
	 * Each row becomes a map from column name to cursor.getString. Numbers therefore arrive as
	 * text and SQL NULL as null. Rows keep cursor order, and a query with no matches resolves with
	 * an empty array.
	 */
	public @ReactMethod static void doDBSqlFind(final String sql, final ReadableArray sqlArgs, final Promise promise){
		if(db == null){
			doInit();
		}
		if(withError){
			promise.reject(new Throwable("DB Open Failed"));
			return;
		}
		Cursor cursor = null;
		try {
			System.out.println("doSqlFind:" + sql);
			WritableArray writableArray = Arguments.createArray();
			cursor = db.rawQuery(sql, tranArgs(sqlArgs));
			while (cursor.moveToNext()) {
				WritableMap item = Arguments.createMap();
				for(int j=0;j<cursor.getColumnCount();j++){
					System.out.println("cursor column:" + j);
					System.out.println("key:" + cursor.getColumnName(j));
					System.out.println("value:" + cursor.getString(j));
					item.putString(cursor.getColumnName(j), cursor.getString(j));
				}
				writableArray.pushMap(item);
			}
			// The cursor is closed here on success and in the catch on failure, because there is
			// no finally block.
			cursor.close();
			promise.resolve(writableArray);
		} catch (Exception ex) {
			if(cursor != null) cursor.close();
			promise.reject(ex);
		}
	}
	
	@Nonnull
	@Override
	public String getName() {
		// JavaScript looks up this module by this name.
		return "NativeApiSqlite";
	}
}
