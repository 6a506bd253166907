/*
 * Keeps the five best local scores in one static array shared by every instance: the constructor
 * loads it from record 1 of the "topscores" store, addScore changes it only in memory, and save
 * writes all five back as 20 bytes.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * The five best local scores, best first, kept in a record store between runs.
 */
public final class HighScores
{
	private static final String STORE = "topscores";
	/**
	 * Zeros until loaded, so a score must beat 0 to enter.
	 */
	private static int[] scores = new int[5];

	/** Reads the scores saved by an earlier run. */
	public HighScores()
	{
		try
		{
			RecordStore store = RecordStore.openRecordStore(STORE, true);
			if (store.getNumRecords() > 0)
			{
				// If record 1 holds fewer than 20 bytes, readInt throws and the slots already read
				// keep their new values.
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(1)));
				for (int i = 0; i < scores.length; i++)
				{
					scores[i] = in.readInt();
				}
			}
			store.closeRecordStore();
		}
		catch (RecordStoreException e)
		{
			System.out.println("top scores not read: " + e);
		}
		catch (IOException e)
		{
			System.out.println("top scores not read: " + e);
		}
	}

	public static String[] getScores()
	{
		String[] text = new String[scores.length];
		for (int i = 0; i < scores.length; i++)
		{
			text[i] = String.valueOf(scores[i]);
		}
		return text;
	}

	/** A score better than the fifth takes its place among the five. */
	public static void addScore(int score)
	{
		// Example: {50,40,30,20,10} with 35 stops at i=2, shifts 30 and 20 down, drops 10, giving
		// {50,40,35,30,20}; a tie goes below the equal score.
		for (int i = 0; i < scores.length; i++)
		{
			if (score > scores[i])
			{
				System.arraycopy(scores, i, scores, i + 1, scores.length - i - 1);
				scores[i] = score;
				return;
			}
		}
	}

	public void save()
	{
		try
		{
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(bytes);
			for (int i = 0; i < scores.length; i++)
			{
				out.writeInt(scores[i]);
			}
			byte[] data = bytes.toByteArray();
			RecordStore store = RecordStore.openRecordStore(STORE, true);
			// The first save adds the record, which gets id 1 in a new store.
			if (store.getNumRecords() > 0)
			{
				store.setRecord(1, data, 0, data.length);
			}
			else
			{
				store.addRecord(data, 0, data.length);
			}
			store.closeRecordStore();
		}
		catch (RecordStoreException e)
		{
			System.out.println("top scores not saved: " + e);
		}
		catch (IOException e)
		{
			System.out.println("top scores not saved: " + e);
		}
	}
}
