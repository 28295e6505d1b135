package ctrip.android.train.sender.train.help;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ZipUtil
{
	/**
	 * Compress the string.
	 */
	public static String compress(String instr) throws IOException
	{
		// Null or empty input is returned unchanged. The string bytes use the platform default
		// charset; the result holds one char per compressed byte (ISO-8859-1).
		String outstr = null;
		if (instr != null && instr.length() != 0)
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPOutputStream gout = new GZIPOutputStream(out);
			gout.write(instr.getBytes());
			gout.close();
			outstr = out.toString("ISO-8859-1");
		}
		else
			outstr = instr;
		return outstr;
	}

	/**
	 * Uncompress the string.
	 */
	public static String uncompress(String instr) throws IOException
	{
		// Null or empty input is returned unchanged. The input holds one char per compressed byte, as
		// compress gives it; the output is decoded as UTF-8.
		if (instr == null || instr.length() == 0)
			return instr;

		String outStr = "";
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayInputStream in = new ByteArrayInputStream(instr.getBytes("ISO-8859-1"));
		GZIPInputStream gunzip = new GZIPInputStream(in);

		byte[] buffer = new byte[5120];
		int n;
		while ((n = gunzip.read(buffer)) >= 0)
			out.write(buffer, 0, n);
		gunzip.close();

		outStr = out.toString("utf-8");
		return outStr;
	}

	public static byte[] uncompress(byte[] b) throws IOException
	{
		// Null or empty input returns null, not an empty array.
		if (b == null || b.length == 0)
			return null;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ByteArrayInputStream in = new ByteArrayInputStream(b);

		GZIPInputStream gunzip = new GZIPInputStream(in);
		byte[] buffer = new byte[5120];
		int n;
		while ((n = gunzip.read(buffer)) >= 0)
		{
			out.write(buffer, 0, n);
		}
		gunzip.close();
		return out.toByteArray();
	}
}
