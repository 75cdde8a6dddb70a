/*
 * Converts Android query cursors into plain Java collections of strings. Each converter takes over
 * the cursor and closes it on every path, including an empty result and a thrown exception. Each
 * returns null, not an empty collection, when the cursor has no rows or reading fails. The outputs
 * are the first three columns of one row, the first column of every row as a list or vector, or
 * every column of every row as a grid.
 */
package com.solrera.internal.mtxutil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Vector;

public class DataBaseUtils {
	
	/**
	 * Each row overwrites the same three slots, so the returned array holds the values of the last
	 * row read.
	 */
	public static String[] convertCursorToArray(Cursor cr) {
		try 
        { 
            int cnt = cr.getCount(); 
            if (cnt == 0) { 
                cr.close(); 
                return null; 
            } 
            String[] results = new String[3]; 
            while (cr.moveToNext()) { 
                results[0] = cr.getString(0); 
                results[1] = cr.getString(1); 
                results[2] = cr.getString(2); 
            } 
            cr.close(); 
            return results; 
        } 
        catch (Exception e) { 
            cr.close(); 
            return null; 
        }
	}

	public static ArrayList<String> convertCursorToArraylist(Cursor cr) { 
        try { 
            if (cr.isAfterLast()) 
                cr.moveToFirst(); 
             
            int cnt = cr.getCount();             
             
            if (cnt == 0) { 
                cr.close(); 
                return null; 
            } 
            ArrayList<String> results = new ArrayList<String>(); 
             
            int j = 0; 
            // Bounding the loop by the row count stops it right after the last row is read, before
            // moveToNext steps past the end where getString has no row to read.
            while (!cr.isAfterLast() && (j < cnt)) { 
                cr.moveToNext(); 
                results.add(cr.getString(0)); 
                j++; 
            } 
            cr.close(); 
            return results; 
        } 
        catch (Exception e) { 
            cr.close(); 
            return null; 
        } 
    }
	
	/**
	 * Returns one array row per cursor row and one entry per column; cells that are null, empty or
	 * a single space, or whose read throws, become null, so callers need only a null check for
	 * blank values.
	 */
	public static String[][] convertCursorToDoubleArray(Cursor cr) { 
        try { 
        	
        	if (cr.isAfterLast()) 
                cr.moveToFirst(); 
        	
        	int colcnt = cr.getColumnCount();
        	int cnt = cr.getCount();
        	
        	if (cnt == 0) { 
                cr.close(); 
                return null; 
            }
        	String[][] results = new String[cnt][colcnt];
        	
        	int j = 0; 
            // Row j of results follows the cursor position, and j < cnt keeps it inside the array.
            while (!cr.isAfterLast() && (j < cnt)) { 
                cr.moveToNext();
                for(int i = 0; i < colcnt; i++){
                	try{
                		results[j][i] = cr.getString(i);
                		if(results[j][i] == null || results[j][i].equals("") || results[j][i].equals(" "))
                			results[j][i] = null;
                	}catch(Exception e){
                		results[j][i] = null;
                	}                	
                }
                j++; 
            }
            cr.close(); 
            return results; 
        } 
        catch (Exception e) { 
            cr.close();
            return null; 
        } 
    }

	public static Vector<String> convertCursorToVector(Cursor cr) { 
        try { 
        	
        	if (cr.isAfterLast()) 
                cr.moveToFirst(); 
             
            int cnt = cr.getCount();             
             
            if (cnt == 0) { 
                cr.close(); 
                return null; 
            } 
            // Capacity is set to the row count up front and grows by one if more elements are
            // added.
            Vector<String> results = new Vector<String>(cnt, 1); 
             
            int j = 0; 
            while (!cr.isAfterLast() && (j < cnt)) { 
                cr.moveToNext(); 
                results.add(cr.getString(0)); 
                j++; 
            } 
            cr.close(); 
            return results; 
        } 
        catch (Exception e) { 
            cr.close(); 
            return null; 
        } 
    }
    
}
