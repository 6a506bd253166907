package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import mobi.brivevik.main.GameController;
import mobi.brivevik.main.GameMIDlet;

/**
 * The scorecard form: a name and the score, sent to the scorecard server whose address is the
 * MIDlet's Scorecard-URL property. The server answers a GET with the ten best, a line each,
 * "name TAB score", best first, and takes a POST of one such line.
 */
public final class ScoreCard extends Form implements CommandListener
{
	/** The server has taken the score. */
	public static boolean uploaded;
	private static int score;
	private static String[] names = new String[10];
	private static String[] scores = new String[10];
	/** The shown form's; each start of the MIDlet makes its own form and item. */
	private static StringItem scoreItem;
	private final TextField nameField = new TextField("Name", "", 12, TextField.ANY);
	private final Command send = new Command("Send", Command.OK, 1);
	private final Command back = new Command("Back", Command.BACK, 1);

	public ScoreCard()
	{
		super("Scorecard");
		fill(0);
		scoreItem = new StringItem("Score: ", String.valueOf(score));
		append(scoreItem);
		append(nameField);
		addCommand(send);
		addCommand(back);
		setCommandListener(this);
	}

	/** The ten names, best first; "-" where there is none. */
	public static String[] getNames()
	{
		return names;
	}

	public static String[] getScores()
	{
		return scores;
	}

	public static void setScore(int value)
	{
		score = value;
		scoreItem.setText(String.valueOf(value));
	}

	/** Fetches the ten best from the server; when it cannot be reached, the list stays as it was. */
	public void load()
	{
		HttpConnection connection = null;
		try
		{
			connection = (HttpConnection) Connector.open(url());
			if (connection.getResponseCode() != HttpConnection.HTTP_OK)
			{
				return;
			}
			InputStream in = connection.openInputStream();
			String text = read(in);
			in.close();
			int count = 0;
			int start = 0;
			while (count < names.length && start < text.length())
			{
				int end = text.indexOf('\n', start);
				if (end < 0)
				{
					end = text.length();
				}
				int tab = text.indexOf('\t', start);
				if (tab > start && tab < end)
				{
					names[count] = text.substring(start, tab);
					scores[count] = text.substring(tab + 1, end).trim();
					count++;
				}
				start = end + 1;
			}
			fill(count);
		}
		catch (IOException e)
		{
			System.out.println("scorecard not loaded: " + e);
		}
		finally
		{
			close(connection);
		}
	}

	public void commandAction(Command command, Displayable displayable)
	{
		if (command == send)
		{
			uploaded = upload(nameField.getString().trim());
			if (!uploaded)
			{
				GameMIDlet.display.setCurrent(new Alert("Scorecard", "Upload score failed!", null,
						AlertType.ERROR));
				return;
			}
		}
		GameMIDlet.display.setCurrent(GameController.getCurrentCanvas());
	}

	/** Sends the name and the score; true when the server takes them. */
	private static boolean upload(String name)
	{
		HttpConnection connection = null;
		try
		{
			connection = (HttpConnection) Connector.open(url());
			connection.setRequestMethod(HttpConnection.POST);
			connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
			OutputStream out = connection.openOutputStream();
			out.write((name + '\t' + score).getBytes("UTF-8"));
			out.close();
			return connection.getResponseCode() == HttpConnection.HTTP_OK;
		}
		catch (IOException e)
		{
			System.out.println("score not sent: " + e);
			return false;
		}
		finally
		{
			close(connection);
		}
	}

	private static String url()
	{
		return GameMIDlet.instance.getAppProperty("Scorecard-URL");
	}

	private static void fill(int from)
	{
		for (int i = from; i < names.length; i++)
		{
			names[i] = "-";
			scores[i] = "-";
		}
	}

	private static String read(InputStream in) throws IOException
	{
		byte[] buffer = new byte[512];
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int n;
		while ((n = in.read(buffer)) > 0)
		{
			bytes.write(buffer, 0, n);
		}
		return new String(bytes.toByteArray(), "UTF-8");
	}

	private static void close(HttpConnection connection)
	{
		if (connection != null)
		{
			try
			{
				connection.close();
			}
			catch (IOException e)
			{
			}
		}
	}
}
