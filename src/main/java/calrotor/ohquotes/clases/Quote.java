/*
 * Plain holder that getQuote fills with a quote's text, author and category name.
 */
package calrotor.ohquotes.clases;

public class Quote {
	public String text = "";
	public String author = "";
	public String category = "";
}
