/*
 * Holds one detail row: its column strings, the update's int array, an update flag and a column
 * count. The setters store arrays by reference, so controller and adapter share them.
 */
package com.belmenex.mtxdetail;

public class SymbolRefUpdData
{
	public String[] colVal; 
	public int[] colIds;
	/**
	 * The shown code reads info[0] as the row key and info[9] as the arrow side code.
	 */
	public int[] info;
	boolean update;
	int columnCountWillPaint;


	public boolean isUpdate() {
		return update;
	}

	public void setUpdate(boolean update) {
		this.update = update;
	}

	public int[] getInfo() {
		return info;
	}

	public void setInfo(int[] info) {
		this.info = info;
	}

	public void setColVal(String[] colVal) {
		this.colVal = colVal;
	}

	public void setColIds(int[] colIds) {
		this.colIds = colIds;
	}

	public String[] getColVal()
	{
		return colVal;
	}

	public int[] getColIds()
	{
		return colIds;
	}

	public int getColumCountWillPaint() {
		return columnCountWillPaint;
	}

	public void setColumCountWillPaint(int columCountWillPaint) {
		this.columnCountWillPaint = columCountWillPaint;
	}
}
