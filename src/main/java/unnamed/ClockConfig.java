package unnamed;

/**
 * Holds one clock's settings parsed from a text string; all fields are static, so each new
 * instance overwrites values shared by every user of the class.
 */
public final class ClockConfig {

    //Clock config parameters
    private static boolean extended;
    private static String clockName;
    private static String longitudeDegrees;
    private static String longitudeMinutes;
    private static String eastWestFlags;

    private static String latitudeDegrees;
    private static String latitudeMinutes;
    private static String northSouthFlags;
    private static String timezone;

    //From here on the code is to parse out the clock configuration string
    //The above params are the final results
    
    public ClockConfig () {}
    
    public ClockConfig(String configText){
        
        // A '*' anywhere selects the extended format: eight '*'-separated fields in the fixed
        // order name, north/south flag, latitude degrees and minutes, east/west flag, longitude
        // degrees and minutes, timezone, each closed by its own '*'. E.g. "*A*N*31*47*E*35*13*2*".
        if(configText.indexOf("*")>-1){
            extended = true;
            //EXTENDED CLOCKS
            //Take just the parts needed for the clock as such
                
            //get Clock name 
            int i0 = configText.indexOf('*');
            // A missing closing '*' gives -1 here and substring then throws, so every field needs
            // its trailing star.
            int i1 = configText.indexOf('*',i0+1);
            clockName = configText.substring(i0+1,i1);
            
            //get clock's north or south flag
            int i2 = configText.indexOf('*',i1+1);
            northSouthFlags = configText.substring(i1+1,i2); 
            
            //get clock's location latitude degrees
            int i3 = configText.indexOf('*',i2+1);
            latitudeDegrees = configText.substring(i2+1,i3);
            
            //get clock's location latitude minutes
            int i4 = configText.indexOf('*',i3+1);
            latitudeMinutes = configText.substring(i3+1,i4);
            
            //get the clock's east or west flag
            int i5 = configText.indexOf('*',i4+1);
            eastWestFlags = configText.substring(i4+1,i5);
            
            //get the clock's longitude degrees
            int i6 = configText.indexOf('*',i5+1);
            longitudeDegrees = configText.substring(i5+1,i6); 
            
            //get the clock's longitude minutes
            int i7 = configText.indexOf('*',i6+1);
            longitudeMinutes = configText.substring(i6+1,i7);
            
            //get the clock's time zone
            int i8 = configText.indexOf('*',i7+1);
            timezone = configText.substring(i7+1,i8);
            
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
            int i0 = configText.indexOf('!');
            int i1 = configText.indexOf('!',i0+1);
            clockName = configText.substring(i0+1,i1);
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
    public static long getLongitudeDegrees(){
        return Integer.parseInt(longitudeDegrees);
    }
    
    public static long getLongitudeMinutes(){
        return Integer.parseInt(longitudeMinutes);
    }
    
    public static long getEastFlag(){
        // Returns 0 when "W" appears in the flags and 1 otherwise.
        return(eastWestFlags.indexOf("W")!=-1)?0:1;
    }
    
    public static long getLatitudeDegrees(){
        return Integer.parseInt(latitudeDegrees);
    }
    
    public static long getLatitudeMinutes(){
        return Integer.parseInt(latitudeMinutes);
    }
    
    public static long getSouthFlag(){
        // Returns 0 when "N" appears in the flags and 1 otherwise.
        return(northSouthFlags.indexOf("N")!=-1)?0:1;
    }
    
    public static long getTimezone(){
        return Integer.parseInt(timezone);
    }
           
}
