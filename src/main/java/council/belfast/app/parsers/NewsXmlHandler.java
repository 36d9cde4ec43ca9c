/*
 * SAX handler that builds the public items list of News entries from an RSS-style feed.
 * startElement opens a new entry at each item tag and characters collects text. endElement stores
 * the collected text in the title, link, description or date of the current entry, or appends the
 * entry when its item tag closes; tag names are compared ignoring case.
 */
package council.belfast.app.parsers;

import council.belfast.app.pojos.News;
import council.belfast.app.utils.AppLog;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

public class NewsXmlHandler extends DefaultHandler {
	private News currentItem;
	public ArrayList<News> items = new ArrayList<News>();
	private StringBuffer textBuffer = new StringBuffer();

	/**
	 * Chunks are appended as delivered; the buffer's surrounding whitespace is trimmed when the
	 * element ends.
	 */
	public void characters(char[] arg0, int start, int length) {
		textBuffer.append(arg0, start, length);
	}

	public void endElement(String uri, String localName, String name) {

		AppLog.error(getClass(), "element------->" + localName);
		if (localName.equalsIgnoreCase("item"))
			items.add(currentItem);
		else if (currentItem != null && localName.equalsIgnoreCase("title"))
			currentItem.setTitle(textBuffer.toString().trim().replace("\n", ""));
		else if (currentItem != null && localName.equalsIgnoreCase("link"))
			currentItem.setLink(textBuffer.toString().trim().replace("\n", ""));
		else if (currentItem != null
				&& localName.equalsIgnoreCase("description"))
			currentItem.setDescription(textBuffer.toString().trim()
					.replace("\n", ""));

		else if (currentItem != null && localName.equalsIgnoreCase("pubDate"))
			currentItem.setDate(textBuffer.toString().trim().replace("\n", ""));
		// Clearing after every closing tag means each field sees only the text since the previous
		// end tag; for "<item>\n <title>Hi</title>" the buffer holds "\n Hi", which trims to "Hi".
		textBuffer.delete(0, textBuffer.length());
	}

	public void startElement(String uri, String localName, String name,
			Attributes attr) {
		if (localName.equalsIgnoreCase("item"))
			currentItem = new News();
	}
}
