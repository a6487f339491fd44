/*
 * Html.fromHtml hands each tag it doesn't know to handleTag, once when the tag opens and once when
 * it closes. At the opening the handler records where the enclosed text will start and reads the
 * color and size attributes. At the closing it spans from that start to the current end. The
 * fields carry this state between the two calls, so one instance tracks one open bluefont tag at a
 * time.
 */
package app.map.geo;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;
import org.xml.sax.XMLReader;

import java.lang.reflect.Field;

/**
 * Renders the statistics' unit tag, {@code <bluefont color='#A6FFFFFF' size='12'>unit</bluefont>}:
 * the enclosed text in that colour and at that size in dp.
 */
public class HtmlTagHandler implements Html.TagHandler {

    public int start;
    public String color;
    public String size;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Any other tag is ignored here.
        if (!"bluefont".equalsIgnoreCase(tag)) {
            return;
        }
        if (opening) {
            // The output length at the opening is the index where the enclosed text will begin.
            start = output.length();
            Attributes attributes = attributesOf(xmlReader);
            color = attributes == null ? null : attributes.getValue("color");
            size = attributes == null ? null : attributes.getValue("size");
            return;
        }
        int end = output.length();
        // Color.parseColor accepts #RRGGBB or #AARRGGBB and throws IllegalArgumentException on
        // other text. size is parsed as an integer in dp (the true flag), so size='12' gives 12dp,
        // and non-numeric text throws NumberFormatException.
        if (color != null) {
            output.setSpan(new ForegroundColorSpan(Color.parseColor(color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (size != null) {
            output.setSpan(new AbsoluteSizeSpan(Integer.parseInt(size), true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /** The attributes of the element the HTML parser is opening (Html.TagHandler doesn't hand them on). */
    private static Attributes attributesOf(XMLReader xmlReader) {
        // Reads the parser's private fields theNewElement and theAtts. If either is absent, the
        // ReflectiveOperationException yields null and the enclosed text gets no span.
        try {
            Field elementField = xmlReader.getClass().getDeclaredField("theNewElement");
            elementField.setAccessible(true);
            Object element = elementField.get(xmlReader);
            Field attsField = element.getClass().getDeclaredField("theAtts");
            attsField.setAccessible(true);
            return (Attributes) attsField.get(element);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
