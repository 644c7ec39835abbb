package unnamed;

/**
 * Holds one clock's settings parsed from a text string; all fields are static, so each new
 * instance overwrites values shared by every user of the class.
 */
public final class ClockConfig {

    //Clock config parameters
    private static boolean extended;
    private static String clockName;
    private static String zmanOffset;
    private static String shabbatOffset;
    private static String weekdayFlags;

    private static String latitude;
    private static String longitude;
    private static String northFlags;
    private static String timezone;

    //From here on the code is to parse out the clock configuration string
    //The above params are the final results
    
    public ClockConfig () {}
    
    /**
     * The parameter is the configuration text itself, not a file name.
     */
    public ClockConfig(String filename){
        String fileContentString = filename;
        
        // A '*' anywhere selects the extended format: eight '*'-separated fields in the fixed
        // order name, north flags, latitude, longitude, weekday flags, zman offset, shabbat
        // offset, timezone, each closed by its own '*'. E.g. "*A*N*31*35*W*0*0*2*".
        if(fileContentString.indexOf("*")>-1){
            extended = true;
            //EXTENDED CLOCKS
            //Take just the parts needed for the clock as such
                
            //get Clock name 
            int i0 = fileContentString.indexOf('*');
            // A missing closing '*' gives -1 here and substring then throws, so every field needs
            // its trailing star.
            int i1 = fileContentString.indexOf('*',i0+1);
            clockName = fileContentString.substring(i0+1,i1);
            
            //get clock's north properties
            int i2 = fileContentString.indexOf('*',i1+1);
            northFlags = fileContentString.substring(i1+1,i2); 
            
            //get clock's location latitude
            int i3 = fileContentString.indexOf('*',i2+1);
            latitude = fileContentString.substring(i2+1,i3);
            
            //get clock's location longitude
            int i4 = fileContentString.indexOf('*',i3+1);
            longitude = fileContentString.substring(i3+1,i4);
            
            //get the clocks properties on weekdays
            int i5 = fileContentString.indexOf('*',i4+1);
            weekdayFlags = fileContentString.substring(i4+1,i5);
            
            //get the clock's Zman offset
            int i6 = fileContentString.indexOf('*',i5+1);
            zmanOffset = fileContentString.substring(i5+1,i6); 
            
            //get the clock's shabbat offset
            int i7 = fileContentString.indexOf('*',i6+1);
            shabbatOffset = fileContentString.substring(i6+1,i7);
            
            //get the clock's time zone
            int i8 = fileContentString.indexOf('*',i7+1);
            timezone = fileContentString.substring(i7+1,i8);
            
            //Check if using daylight savings property
            //set if needed timezone to 3
            RecordStoreHelper s2 = new RecordStoreHelper("savingClock");
            String saving = s2.readLastString();
            if((saving != null) && (saving.equals("0")))
                timezone="3";
            
        }
        else{
            //SIMPLE CLOCKS
            extended = false;
            
            //Take just the clock name:
            int i0 = fileContentString.indexOf('!');
            int i1 = fileContentString.indexOf('!',i0+1);
            clockName = fileContentString.substring(i0+1,i1);
        }
     }
    
    public static boolean isExtended(){
        return extended;
    }
    
    public static String getClockName(){
        return clockName;
    }
         
    /**
     * The numeric getters throw if the field is null or not a whole decimal number, e.g. a
     * fractional latitude.
     */
    public static long getZmanOffset(){
        return Integer.parseInt(zmanOffset);
    }
    
    public static long getShabbatOffset(){
        return Integer.parseInt(shabbatOffset);
    }
    
    public static long getWeekdayFlag(){
        // Returns 0 when "W" appears in the flags and 1 otherwise.
        return(weekdayFlags.indexOf("W")!=-1)?0:1;
    }
    
    public static long getLatitude(){
        return Integer.parseInt(latitude);
    }
    
    public static long getLongitude(){
        return Integer.parseInt(longitude);
    }
    
    public static long getNorthFlag(){
        // Returns 0 when "N" appears in the flags and 1 otherwise.
        return(northFlags.indexOf("N")!=-1)?0:1;
    }
    
    public static long getTimezone(){
        return Integer.parseInt(timezone);
    }
           
}
