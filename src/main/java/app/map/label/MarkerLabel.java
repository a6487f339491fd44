/*
 * Holds a marker label's text and two counts; text and count have setters, while total has only a
 * getter.
 */
package app.map.label;

public class MarkerLabel {

    public String text;
    public int count;
    public int total;

    public String getText() {
        return this.text;
    }

    public int getCount() {
        return this.count;
    }

    public int getTotal() {
        return this.total;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
