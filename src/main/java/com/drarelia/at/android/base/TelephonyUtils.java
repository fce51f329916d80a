package com.drarelia.at.android.base;

import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;

import java.util.List;

public class TelephonyUtils {

	/**
	 * Builds a JSON-like list of the neighbouring cells (CID, LAC, RXL in dBm).
	 * Returns an empty string if the cell info could not be read.
	 */
	public static String getNeighbourCellInfoString(TelephonyManager telManager)
	{
		// The result is "[]" when there are no neighbour cells and "" when reading fails, so
		// callers can tell the two cases apart.
		StringBuffer sb = new StringBuffer();
		String result = "";
		try
		{

			// If this returns null, the size() call below throws, and the catch turns that into
			// the empty result.
			List<NeighboringCellInfo> nCell = telManager.getNeighboringCellInfo();
			sb.append("[");

			for (int i = 0; i < nCell.size(); i++)
			{
				// Each cell object sits in its own inner array, so the output looks like
				// [[{...}],[{...}]].
				sb.append("[");
				NeighboringCellInfo tmpNCell = nCell.get(i);
				sb.append("{");
				// The 0xffff mask keeps the low 16 bits, so an unknown ID of -1 prints as 65535.
				// RXL converts ASU to dBm: an rssi of 20 gives 2*20-113 = -73.
				sb.append("\"CID\":" + "\"" + (tmpNCell.getCid() & 0xffff) + "\"" + "," + "\"LAC\":" + "\"" + (tmpNCell.getLac() & 0xffff) + "\"" + "," + "\"RXL\":" + "\"" + (2 * tmpNCell.getRssi() - 113) + "\"");
				sb.append("}");
				sb.append("]");
				// Add a comma between entries only, never after the last one.
				if (i < nCell.size() - 1)
				{
					sb.append(",");
				}
			}

			sb.append("]");

			return sb.toString();

		}
		catch (Exception e)
		{

		}
		return result;
	}
}
