/*
 * Plain holder for a label's ARGB text and hint colours and its message, button and title strings.
 */
package unnamed;

final public class LabelStyle {

    public int textColor = 0xff000000;
    public int hintColor = 0xff818181;
    public String messageText;
    public String buttonText;
    public String titleText;

}
