/*
 * Maps fixed English keys to display strings and can flip the looked-up text into reverse
 * character order. The constructor records the layout and language and fills the table once.
 * translate then looks up a key and passes the value through reverse unless the key or the
 * language is marked as English. It always appends one space. reverse returns its input unchanged
 * for the "Logical" layout; otherwise it reverses the whole text and then restores the order
 * inside each run of digits. Only the language "heb" puts any entries in the table.
 */
package unnamed;

import java.util.Hashtable;

public final class Localizer {
    
    /**
     * Only the exact value "Logical" makes reverse return its input untouched; any other value,
     * including a case variant, turns reversal on.
     */
    private String layout;
    /**
     * "heb" is the only value loadStrings fills entries for, and "eng" stops translate from
     * reversing any value.
     */
    private String language;
    /**
     * Key to display string. It is built only by loadStrings, so it keeps whatever the
     * constructor's language chose for the object's whole life.
     */
    private Hashtable strings;
    
    public Localizer(String currentLayout, String currentLanguage) {
        layout = currentLayout;
        language = currentLanguage;
        // Runs before any translate call can happen, since translate reads the table without
        // checking that it exists.
        loadStrings(language);
    }
    
    /**
     * Two independent switches skip reversal: a key that starts with "eng", or the language "eng".
     * Every other lookup goes through reverse.
     */
    public final String translate(String text)
    {
        String t;
        // Either branch appends a single space, so the result is always one character longer than
        // the table value.
        if((!text.startsWith("eng"))&&(!language.equals("eng")))
            t = new StringBuffer().append(reverse((String)strings.get(text))).append(" ").toString(); //Reversed Hebrew
        else
            t = new StringBuffer().append((String)strings.get(text)).append(" ").toString();          //English
        return t;
    }    

    //Reverse string for RTL support
    public final String reverse(String text)
    {
        // With the "Logical" layout the text comes back in stored order, with no digit handling
        // either.
        if(layout.equals("Logical"))
            return text;
        
        StringBuffer buffer = new StringBuffer();
        buffer.append(text);
        // Whole-string reversal puts the last character first. For example "ab 26" becomes "62
        // ba", which also flips the digits inside the number; the loop below undoes that.
        buffer.reverse();
        // Runs of digits are turned back again, so a number such as 26 still reads 26.
        for (int start = 0, end = 0; start < buffer.length(); start = ++end) {
            // start marks the first character of a candidate run. If it is not a digit, end stays
            // equal to start, nothing is swapped, and ++end steps past it. In "62 ba", end moves
            // from 0 to 2, positions 0 and 1 are swapped to give "26", and the next run starts at
            // 3, skipping the space at 2.
            while (end < buffer.length() && Character.isDigit(buffer.charAt(end)))
                end++;
            // Two-pointer swap over start..end-1. A run of one digit, or none, leaves a < b false
            // and changes nothing. Only digits count, so a dot or minus sign splits a number into
            // separate runs.
            for (int a = start, b = end - 1; a < b; a++, b--) {
                char c = buffer.charAt(a);
                buffer.setCharAt(a, buffer.charAt(b));
                buffer.setCharAt(b, c);
            }
        }
        return buffer.toString();
    }
    
    /**
     * Builds a new table on each call. For any language other than the exact, case-sensitive "heb"
     * it stays empty, so no lookup finds an entry.
     */
    private void loadStrings(String language)
    {
        strings = new Hashtable();   
        if(language.equals("heb"))
        {
            // Keys are the labels callers pass to translate and must match exactly, spaces
            // included. Values are stored in their logical order and reversed only at lookup time.
            strings.put("Alot Early","\u05e2\u05dc\u05d5\u05ea \u05de\u05e7\u05d3\u05d9\u05de\u05d4");
            strings.put("Alot","\u05e2\u05dc\u05d5\u05ea \u05d4\u05e9\u05d7\u05e8");
            strings.put("Tfilin","\u05d6\u05de\u05df \u05ea\u05e4\u05d9\u05dc\u05d9\u05df");
            strings.put("Nets","\u05e0\u05e5 \u05d4\u05d7\u05de\u05d4");
            strings.put("Sof Shma","\u05e1\u05d5\u05e3 \u05e9\u05de\u05e2");
            strings.put("Sof Tfila","\u05e1\u05d5\u05e3 \u05ea\u05e4\u05d9\u05dc\u05d4");
            strings.put("Chatots","\u05d7\u05e6\u05d5\u05ea");
            // The trailing apostrophe here is a non-digit, so after reverse it lands at the front
            // of the text.
            strings.put("MinchaG","\u05de\u05e0\u05d7\u05d4 \u05d2'");
            strings.put("MinchaK","\u05de\u05e0\u05d7\u05d4 \u05e7'");
            strings.put("Plag","\u05e4\u05dc\u05d2 \u05de\u05e0\u05d7\u05d4");
            strings.put("Shkiaa","\u05e9\u05e7\u05d9\u05e2\u05d4");
            strings.put("Tziet","\u05e6\u05d0\u05ea \u05db\u05d5\u05db\u05d1\u05d9\u05dd");
            strings.put("Shaa Zmanit", "\u05e9\u05e2\u05d4 \u05d6\u05de\u05e0\u05d9\u05ea");
            strings.put("Dakot","\u05d3'");
            strings.put("Summer","\u05e7\u05d9\u05e5");
            strings.put("Winter","\u05d7\u05d5\u05e8\u05e3");
            // Description keys add " desc" to a label, but not always to the same spelling. For
            // example, "Chatots" pairs with "Hatzot desc" and "MinchaG" with "Mincha G desc", so
            // callers must use each key exactly as written.
            strings.put("Alot Early desc", "\u05dc\u05e4\u05d9 \u05d4\u05d2\u05e8\u05d0''\u05d7 \u05e0\u05d0\u05d4");                          
            strings.put("Alot desc","\u05dc\u05e4\u05d9 \u05d4\u05e8\u05d0\u05e9\u05d5\u05e0\u05d9\u05dd \u05de\u05e0\u05d4\u05d2 \u05d0\u05e8\u05e5 \u05d9\u05e9\u05e8\u05d0\u05dc");                  
            // The "11" in this value is a digit run, so reverse keeps it reading 11 while
            // everything around it flips.
            strings.put("Tfilin desc","\u05d4\u05e9\u05de\u05e9 11 \u05de\u05e2\u05dc\u05d5\u05ea \u05de\u05ea\u05d7\u05ea \u05dc\u05d0\u05d5\u05e4\u05e7");                                      
            // The doubled apostrophe is two plain quote characters, not an escape. Both are moved
            // by reverse like any other punctuation.
            strings.put("Sof Shma desc","\u05d2\u05e8''\u05d0 \u05e9\u05dc\u05d5\u05e9 \u05e9\u05e2\u05d5\u05ea \u05d6\u05de\u05e0\u05d9\u05d5\u05ea \u05de\u05d4\u05d6\u05e8\u05d9\u05d7\u05d4");                                   
            strings.put("Sof Tfila desc","\u05d2\u05e8''\u05d0 \u05d0\u05e8\u05d1\u05e2 \u05e9\u05e2\u05d5\u05ea \u05d6\u05de\u05e0\u05d9\u05d5\u05ea \u05de\u05d4\u05d6\u05e8\u05d9\u05d7\u05d4");                                   
            strings.put("Hatzot desc","\u05e9\u05e9 \u05e9\u05e2\u05d5\u05ea \u05d6\u05de\u05e0\u05d9\u05d5\u05ea \u05de\u05d4\u05d6\u05e8\u05d9\u05d7\u05d4");                        
            strings.put("Mincha G desc","\u05e9\u05e9 \u05e9\u05e2\u05d5\u05ea \u05d6\u05de\u05e0\u05d9\u05d5\u05ea \u05de\u05d4\u05d6\u05e8\u05d9\u05d7\u05d4");           
            strings.put("Mincha K desc","\u05ea\u05e9\u05e2 \u05d5\u05d7\u05e6\u05d9 \u05e9\u05e2\u05d5\u05ea \u05d6\u05de\u05e0\u05d9\u05d5\u05ea \u05de\u05d4\u05d6\u05e8\u05d9\u05d7\u05d4");            
            strings.put("Plag desc","\u05d7\u05e6\u05d9 \u05d4\u05d6\u05de\u05df \u05de\u05de\u05e0\u05d7\u05d4 \u05e7\u05d8\u05e0\u05d4 \u05dc\u05e9\u05e7\u05d9\u05e2\u05d4");         
            // This value begins with a space, so after reversal that space comes last, just before
            // the one translate appends.
            strings.put("Tziet desc"," \u05d1\u05e2\u05dc \u05d4\u05ea\u05e0\u05d9\u05d0 26 \u05d3\u05e7\u05d5\u05ea \u05e9\u05e7\u05d5\u05dc\u05d5\u05ea");   
            strings.put("Zmanit desc","\u05e2\u05dc \u05e4\u05d9 \u05d4\u05d2\u05e8''\u05d0 \u05de\u05d6\u05e8\u05d9\u05d7\u05d4 \u05dc\u05e9\u05e7\u05d9\u05e2\u05d4");      
            strings.put("Zmaney Shabbat", "\u05d6\u05de\u05e0\u05d9 \u05e9\u05d1\u05ea");
            strings.put("Knissat Shabbat","\u05db\u05e0\u05d9\u05e1\u05ea \u05d4\u05e9\u05d1\u05ea");
            strings.put("Motzei Shabbat","\u05e6\u05d0\u05ea \u05d4\u05e9\u05d1\u05ea");
            strings.put("Rabenu Tam","\u05e8\u05d1\u05e0\u05d5 \u05ea\u05dd");
            strings.put("Choose Clock","\u05d1\u05d7\u05e8 \u05e9\u05e2\u05d5\u05df");
            strings.put("Show Date For","\u05d4\u05e6\u05d2 \u05d6\u05de\u05e0\u05d9\u05dd \u05e2\u05d1\u05d5\u05e8");
            strings.put("Today","\u05d4\u05d9\u05d5\u05dd");
            strings.put("Exit","\u05d9\u05e6\u05d9\u05d0\u05d4");
            strings.put("Shabbat","\u05e9\u05d1\u05ea");
            strings.put("Alerts","\u05d4\u05ea\u05e8\u05d0\u05d5\u05ea");
            strings.put("Shita","\u05e9\u05d9\u05d8\u05d4");
            strings.put("Location","\u05de\u05d9\u05e7\u05d5\u05dd");
            strings.put("Clock","\u05e9\u05e2\u05d5\u05df");
            strings.put("Date","\u05ea\u05d0\u05e8\u05d9\u05da");
            strings.put("About","\u05d0\u05d5\u05d3\u05d5\u05ea");
            strings.put("Back","\u05d7\u05d6\u05d5\u05e8");
            strings.put("Show","\u05d4\u05e6\u05d2");
            strings.put("Save","\u05e9\u05de\u05d5\u05e8");
            // The comma and trailing dots are non-digits, so they are reversed along with the
            // letters.
            strings.put("Expired Msg","\u05d1\u05e8\u05d5\u05da \u05d4\u05e9\u05dd \u05d7\u05dc\u05e4\u05d4 \u05dc\u05d4 \u05e9\u05e0\u05d4 \u05e9\u05dc \u05d4\u05e7\u05e4\u05d3\u05d4 \u05e2\u05dc \u05d6\u05de\u05e0\u05d9\u05dd, \u05d0\u05e0\u05d0 \u05e8\u05db\u05d5\u05e9 \u05d0\u05d5\u05ea\u05d9 \u05e9\u05d5\u05d1..");
            // Each embedded \r\n pair comes out as \n\r after reverse, because line breaks are
            // ordinary characters to the loop.
            strings.put("About Msg","\u05db\u05d9\u05d3\u05d5\u05e2 \u05d9\u05e9\u05e0\u05dd \u05de\u05e1\u05e4\u05e8 \u05d0\u05dc\u05d2\u05d5\u05e8\u05ea\u05de\u05d9\u05dd \u05dc\u05d7\u05d9\u05e9\u05d5\u05d1 \u05d6\u05de\u05e0\u05d9 \u05d4\u05e9\u05e7\u05d9\u05e2\u05d4 \u05d5\u05d4\u05d6\u05e8\u05d9\u05d7\u05d4 \u05d6\u05de\u05e0\u05d5\u05d1\u05d9\u05d9\u05dc \u05d1\u05d7\u05e8\u05d4 \u05d0\u05ea \u05d4\u05de\u05e7\u05d5\u05d1\u05dc \u05d1\u05d9\u05d5\u05ea\u05e8 \u05dc\u05d0\u05e8\u05e5 \u05d9\u05e9\u05e8\u05d0\u05dc \u05d5\u05db\u05df \u05d0\u05ea \u05d4\u05e9\u05d9\u05d8\u05d5\u05ea \u05d4\u05de\u05e7\u05d5\u05d1\u05dc\u05d5\u05ea \u05e2\u05dc \u05e4\u05d9 \u05e8\u05d5\u05d1 \u05dc\u05d7\u05d9\u05e9\u05d5\u05d1 \u05d4\u05d6\u05de\u05e0\u05d9\u05dd \u05d4\u05e9\u05d5\u05e0\u05d9\u05dd.\r\n\u05d1\u05d7\u05d9\u05e8\u05d4 \u05e9\u05dc \u05db\u05dc \u05d6\u05de\u05df \u05ea\u05e6\u05d9\u05d2 \u05d0\u05ea \u05d4\u05e9\u05d9\u05d8\u05d4 \u05dc\u05e4\u05d9\u05d4 \u05d4\u05d5\u05d0 \u05d7\u05d5\u05e9\u05d1.\r\n\u05de\u05d0\u05d7\u05e8 \u05d5\u05d9\u05e9\u05e0\u05df \u05de\u05e1\u05e4\u05e8 \u05e9\u05d9\u05d8\u05d5\u05ea \u05e2\u05dd \u05e9\u05d9\u05e0\u05d5\u05d9\u05d9\u05dd \u05e7\u05dc\u05d9\u05dd \u05d1\u05d9\u05e0\u05d4\u05df \u05d5\u05db\u05df \u05e9\u05d9\u05e0\u05d5\u05d9 \u05e9\u05e0\u05d5\u05d1\u05e2 \u05de\u05d4\u05de\u05d9\u05e7\u05d5\u05dd \u05d4\u05de\u05d3\u05d5\u05d9\u05d9\u05e7 \u05dc\u05d2\u05d1\u05d9\u05d5 \u05de\u05d7\u05d5\u05e9\u05d1 \u05d4\u05d6\u05de\u05df, \u05d1\u05e2\u05dc \u05e0\u05e4\u05e9 \u05d9\u05d7\u05de\u05d9\u05e8 \u05e2\u05dc \u05e2\u05e6\u05de\u05d5 \u05d5\u05d9\u05e7\u05d3\u05d9\u05dd (\u05d0\u05d5 \u05d9\u05d0\u05d7\u05e8) \u05d1\u05d3\u05e7\u05d4 \u05d0\u05d5 \u05e9\u05ea\u05d9\u05d9\u05dd \u05db\u05dc \u05d6\u05de\u05df \u05d0\u05e9\u05e8 \u05dc\u05d2\u05d1\u05d9\u05d5 \u05d9\u05e9 \u05e0\u05e4\u05e7\u05d0 \u05de\u05d9\u05e0\u05d4 \u05dc\u05d0\u05d5\u05e8\u05d9\u05d9\u05ea\u05d0. \u05d1\u05dc \u05e0\u05e9\u05db\u05d7 \u05e9\u05d2\u05dd \u05dc\u05d0 \u05db\u05dc \u05d4\u05e9\u05e2\u05d5\u05e0\u05d9\u05dd \u05de\u05db\u05d5\u05d5\u05e0\u05d9\u05dd \u05d1\u05d3\u05d9\u05d5\u05e7 \u05dc\u05d0\u05d5\u05ea\u05d4 \u05d3\u05e7\u05d4 \u05d5\u05dc\u05db\u05df \u05d4\u05d0\u05d7\u05e8\u05d9\u05d5\u05ea \u05d4\u05d9\u05d0 \u05e2\u05dc \u05d4\u05de\u05e9\u05ea\u05de\u05e9 \u05d1\u05dc\u05d1\u05d3. \u05d5\u05d9\u05d4\u05d9 \u05e8\u05e6\u05d5\u05df \u05e9\u05d6\u05db\u05d5\u05ea \u05d4\u05e7\u05e4\u05d3\u05d4 \u05d6\u05d5 \u05e2\u05dc \u05d6\u05de\u05e0\u05d9\u05dd \u05ea\u05e2\u05de\u05d5\u05d3 \u05dc\u05e0\u05d5 \u05dc\u05d4\u05e7\u05d3\u05d9\u05dd \u05e7\u05d1\u05dc\u05ea \u05e4\u05e0\u05d9 \u05de\u05e9\u05d9\u05d7 \u05e6\u05d3\u05e7\u05e0\u05d5 \u05d1\u05e7\u05e8\u05d5\u05d1 \u05de\u05de\u05e9 !!!");
            // Its key starts with "eng", so translate returns this value in stored order even when
            // the layout reverses. The tab and line breaks therefore stay where they are.
            strings.put("engZmanobile","Zmanobile 1.1\t\nsupport@zmanim-app.example\r\n");
        }                       
    }     
}
