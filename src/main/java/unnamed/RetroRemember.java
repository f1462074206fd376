package unnamed;

import a.j;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

public class RetroRemember extends MIDlet {
	
    public Effects menusEffect, button1Effect, button2Effect, button3Effect, button4Effect, gameOverEffect;
    
    public menuList menu;
    public int highScore;
    private boolean initialized;
    
    public void init() {
    	// Default score; it is kept if loading fails, and is then written out as the first stored
    	// value.
    	highScore = 10;
    	loadHighScore();
    	menusEffect = new Effects("menus");
    	button1Effect = new Effects("button1");
    	button2Effect = new Effects("button2");
    	button3Effect = new Effects("button3");
    	button4Effect = new Effects("button4");
    	gameOverEffect = new Effects("gOver");
    	menu = new menuList(this);
	}
	/*
	 * Starting the Application
	 */
    public void startApp() {
    	j.a_6.f();
    }
    public void pauseApp() {
    }
    public void destroyApp(boolean unconditional) {
    	j.c();
    }
    //=================================================================
	/*
	 * Starting 
	 */
	public void showStarting() {
        // init builds the sounds and the menu only once, so showing the splash again keeps the
        // existing menu and effects.
        if (!initialized) {
            initialized = true;
            init();
        }

        Display display = Display.getDisplay(this);
        Starting start = new Starting(this);
		j.a(display, start);
	}
	//=================================================================
	/*
	 * Play Menu
	 */
    public void showMenu() {
        Display display = Display.getDisplay(this);
		// This shows the same menu instance built in init, so its cursor position carries over
		// between visits.
		j.a(display, menu);
	}
    public void backToMenu() {
        Display display = Display.getDisplay(this);
		j.a(display, menu);
	}
	//=================================================================
    /*
	 * Exit
	 */
    public void exit() {
    	// Stops the looping menu sound before the app is torn down.
    	menusEffect.stop();
    	destroyApp(true);
    	j.c();
	}
    //=================================================================
    /*
	 * Main Menu
	 */
    public void showInstruction() {
        Display display = Display.getDisplay(this);
        Instruction instruction = new Instruction(this);
		j.a(display, instruction);
	}
    public void showAbout() {
        Display display = Display.getDisplay(this);
        About about = new About(this);
		j.a(display, about);
	}
    public void showHighScore() {
        Display display = Display.getDisplay(this);
        HighScore highScore = new HighScore(this);
		j.a(display, highScore);
	}
	public void startGame() {
        MyCanvas game = new MyCanvas(this);
        game.startThread();
        Display display = Display.getDisplay(this);
		j.a(display, game);
	}
	public void showSettings() {
        Display display = Display.getDisplay(this);
        Settings settings = new Settings(this);
		j.a(display, settings);
	}
	//=================================================================
	public int loadHighScore() {
		RecordStore rms = null;
        ByteArrayInputStream bais = null;       
        DataInputStream dis = null;
        
        try{
            byte [] data = null;
            
            // Opened without create, so a missing store throws and the catch below creates it.
            rms = RecordStore.openRecordStore("HIGH SCORE", false);      
            data = rms.getRecord(1); //Get the data from the record store
                     
            bais = new ByteArrayInputStream(data); //Get an InputSteam to read the byte array.
            dis = new DataInputStream(bais); // Get a DataInputStream to read from the ByteArrayInputStream
            highScore = dis.readInt();
            bais.close();
            dis.close();
        }catch(Exception e){
            // Any failure, including a first run with no store, writes the current value back, so
            // the store then holds record 1.
            saveHighScore(highScore);
        }
        return highScore;
    }
	
	/**
	 * Stores the score as a single 4-byte int in record 1, the record loadHighScore reads.
	 */
	public void saveHighScore(int score) {
        RecordStore rms = null;
        ByteArrayOutputStream baos = null;
        DataOutputStream dos = null; 
        
        try{
            //Open the Record Store Called HIGH SCORE. Create it if necessary
            rms = RecordStore.openRecordStore("HIGH SCORE", true);
            
            baos = new ByteArrayOutputStream(); //Get an OutputStream that is required to write record data.
            dos = new DataOutputStream(baos); //Get a DataOutputStream that is required to write the primitive data fields.
            
	        //Write the score:
            dos.writeInt(score);
            
            //Get The ByteArrayOutStream Buffer as a byte array
			byte [] record = baos.toByteArray();
			
			//See If An Earlier Record Exists
			if(rms.getNumRecords()==0){
		    	// A new store gives ID 1 to its first record, matching the fixed ID used in both
		    	// load and save.
		    	rms.addRecord(record, 0, record.length);
		    	baos.close();
			    dos.close();
		    }else{
		    	//Overwrite the existing record; only one record is kept
		    	rms.setRecord(1, record, 0,record.length);
		    	baos.close();
			    dos.close();
		    }
           
        }catch(Exception e){
            
           
        }        
    }

	//=================================================================
	
    public RetroRemember() {
		// Set in the constructor so it is in place before startApp is called.
		j.a_15 = this;
	}
}
