/*
 * Turns key codes into moves through a numbered screen state machine, and drives repainting of a
 * GameCanvas. onKey reads the current state byte and adjusts the menu cursors and input fields
 * kept on the canvas. It calls player methods for loading, saving, buying, treatment and
 * equipment, and then writes the next state. returnMenu records whether back actions lead to state
 * 12 or state 1. run executes on a separate renderThread, started by the overridden start, and
 * polls canvas.repaintNeeded to trigger repaints.
 */
import java.util.Random;

/**
 * Extends Thread but overrides start, so the repaint loop runs on renderThread rather than on this
 * object's own thread.
 */
public class GameController extends Thread
{
  public GameController()
  {
    // State 0 has no case in onKey, so keys do nothing until another state is assigned.
    state = 0;
  }

  /**
   * Byte code of the current screen; onKey branches on it and usually sets the next one once per
   * key.
   */
  public byte state;
  /**
   * Becomes 12 once the state-12 menu has handled a key. States 2, 6, 7 and 8 test it to choose
   * between returning to 12 or to 1. Before then it holds its default 0, which sends them to 1.
   */
  byte returnMenu;

  /**
   * Read on every key and by the repaint loop; assigned only through setCanvas.
   */
  private GameCanvas canvas;
  /**
   * Wraps this object as its Runnable, so starting it executes run below on a separate thread.
   */
  private Thread renderThread = new Thread(this);

  /**
   * Numeric state codes matching the case labels in onKey, which compares against the literal
   * values rather than these names.
   */
  static final byte STATE_1 = 1;
  static final byte STATE_2 = 2;
  static final byte STATE_3 = 3;
  static final byte STATE_5 = 5;
  static final byte STATE_6 = 6;
  static final byte STATE_7 = 7;
  static final byte STATE_8 = 8;
  /**
   * Shares the value 8 with STATE_8, so both names select the same case.
   */
  static final byte STATE_SAVE_GAME = 8;
  static final byte STATE_9 = 9;
  static final byte STATE_10 = 10;
  static final byte STATE_11 = 11;
  static final byte STATE_12 = 12;
  static final byte STATE_13 = 13;
  static final byte STATE_14 = 14;
  static final byte STATE_15 = 15;
  static final byte STATE_16 = 16;
  static final byte STATE_17 = 17;
  static final byte STATE_18 = 18;
  static final byte STATE_19 = 19;
  static final byte STATE_20 = 20;
  static final byte STATE_21 = 21;
  static final byte STATE_22 = 22;
  static final byte STATE_23 = 23;
  static final byte STATE_24 = 24;
  static final byte STATE_25 = 25;
  static final byte STATE_26 = 26;
  static final byte STATE_27 = 27;
  static final byte STATE_28 = 28;
  static final byte STATE_29 = 29;
  static final byte STATE_30 = 30;
  static final byte STATE_31 = 31;
  static final byte STATE_32 = 32;
  static final byte STATE_33 = 33;
  static final byte STATE_34 = 34;
  protected static final byte STATE_35 = 35;
  static final byte STATE_36 = 36;
  static final byte STATE_37 = 37;
  static final byte STATE_38 = 38;
  static final byte STATE_39 = 39;
  static final byte STATE_40 = 40;
  static final byte STATE_41 = 41;
  static final byte STATE_42 = 42;
  static final byte STATE_43 = 43;
  static final byte STATE_44 = 44;
  static final byte STATE_45 = 45;
  static final byte STATE_46 = 46;
  static final byte STATE_47 = 47;
  static final byte STATE_100 = 100;

  /**
   * Negative key codes tested in onKey; the codes -3, -4, -5 and 49 are tested there directly as
   * literals.
   */
  protected static final byte KEY_UP = -1;
  protected static final byte KEY_DOWN = -2;
  protected static final byte KEY_SOFT_LEFT = -6;
  protected static final byte KEY_SOFT_RIGHT = -7;

  /**
   * Must be called before start and before any key arrives, since run and onKey dereference canvas
   * without checking it.
   */
  public void setCanvas(GameCanvas canvas)
  {
    this.canvas = canvas;
  }

  /**
   * Handles one key press. Each case reads the current state, moves the relevant cursor on the
   * canvas, and on a select key writes the next state. Cursors wrap at both ends: with five
   * entries, KEY_DOWN at 4 goes to 0 and KEY_UP at 0 goes to 4.
   */
  protected void onKey(int key)
  {
    switch (state)
    {
			case 1:
			  // Reset on any key while this menu is active, before the key itself is examined.
			  canvas.progressValue = 0;
			  switch(key)
			  {
			    case KEY_SOFT_LEFT:
			    case -5:
			  	  // Cursor slots 0 to 3 lead to states 5, 7, 2 and 6; slot 4 shuts down.
			  	  switch(canvas.menuCursor)
			  	  {
			  	    case 0:
			  		  state = 5;
			  		  break;
			  		case 1:
			  		  state = 7;
			  		  break;
			  		case 2:
			  		  state = 2;
			  		  break;
			  		case 3:
			  		  state = 6;
			  		  break;
			  		case 4:
			  		  MIDletFrame.shutdown();
			  		  break;
			  		default:
			  		  break;
			  	  }
			  	  break;
               case KEY_DOWN:
			  	  if(canvas.menuCursor == 4)
			  	    canvas.menuCursor = 0;
			  	  else
			  	    canvas.menuCursor++;
			  	  break;
			    case KEY_UP:
			  	  if(canvas.menuCursor == 0)
			  	    canvas.menuCursor = 4;
			  	  else
			  	    canvas.menuCursor--;
			  	// KEY_UP has no break and falls into the empty default, which changes nothing
			  	// further.
			  	default:
			  	  break;
			  }
			  break;
            case 2:
		      switch(key)
		      {
			    case KEY_SOFT_LEFT:
			    case KEY_SOFT_RIGHT:
			      // Returns to whichever menu opened this screen, as recorded by returnMenu.
			      if(returnMenu == 12)
				    state = 12;
				  else
				    state = 1;
				break;
				default:
				  break;
			  }
			  break;
      case 3:
        switch(key)
        {
          // homeMenuIndex wraps over 0 to 4; soft-left opens the state-12 menu.
          case KEY_DOWN:
            if(canvas.homeMenuIndex==4)
              canvas.homeMenuIndex = 0;
            else
              canvas.homeMenuIndex = (byte) (canvas.homeMenuIndex+1);
            break;

          case KEY_UP:
            if(canvas.homeMenuIndex==0)
              canvas.homeMenuIndex = 4;
            else
              canvas.homeMenuIndex = (byte) (canvas.homeMenuIndex-1);
            break;

          case KEY_SOFT_LEFT:
            state = 12;
            break;

          case 49:
            // Only key 49 selects here, since -5 has no branch in this state. Items 1 and 2 lead
            // to state 45 instead of their own screen once shoppingDone or dietChosen is set.
            // Those flags are set by the shop and diet states and cleared by states 41 and 47.
            switch(canvas.homeMenuIndex)
            {
              case 0:
                state = 13;
                break;

              case 1:
                if(!canvas.shoppingDone)
                  state = 14;
                else
                  state = 45;
                break;

              case 2:
                if(!canvas.dietChosen)
                  state = 15;
                else
                  state = 45;
                  break;

              case 3:
                state = 16;
                break;

              case 4:
                // slideX is reset before entering state 100, as the entries into states 13, 14, 16
                // and 23 to 27 also do.
                canvas.slideX = 0;
                state = 100;
                break;

              default:
                break;
            }
            break;
        }
        break;
		case 5:

		  switch (key)
		  {
		    case KEY_SOFT_LEFT:
		    case -5:
                // infoField selects the field being edited. Field 0 appends the current letter to
                // nameInput, up to six characters. Field 1 appends one digit to birthInput, up to
                // eight. Field 2 copies the chosen entry of bloodTypes.
                switch(canvas.infoField)
                {
                  case 0:
                    if(canvas.nameInput.length()<6)
				      canvas.nameInput = canvas.nameInput+(char)canvas.nameLetterCode;
			        break;
                  case 1:
                    if(canvas.birthInput.length()<8)
                    {
                      canvas.birthInput = canvas.birthInput+canvas.digitInput;
                      // Locks KEY_UP and KEY_DOWN while the date is partial, so the cursor cannot
                      // leave field 1 until eight digits are entered.
                      canvas.controlsEnabled = false;
                    }
                    break;
                  case 2:
                    canvas.bloodText = canvas.bloodTypes[canvas.bloodIndex];
                    break;
                }
                // Re-enabling happens before the validity check, so a rejected date is cleared
                // while field navigation stays unlocked.
                if(canvas.birthInput.length()==8)
                      canvas.controlsEnabled = true;
                if(canvas.birthInput.length()==8 && !canvas.isValidDate(canvas.birthInput))
                  canvas.birthInput = "";
                // Completes the form only when all three fields hold values. The digits 20011225
                // become the birthDate 2001/12/25 by slicing four, two and two characters.
                // birthInput is then emptied.
                if(canvas.nameInput.length()>0 && canvas.birthInput.length()==8 && canvas.bloodText.length()>0)
                {
			  	  canvas.player.playerName = canvas.nameInput;
			  	  canvas.player.birthDate = canvas.birthInput.substring(0, 4)+'/'+canvas.birthInput.substring(4, 6)+'/'+canvas.birthInput.substring(6, canvas.birthInput.length());
                  canvas.player.bloodType = canvas.bloodText;
                  state = 10;
			  	  canvas.birthInput = "";
                }
          break;

		    // -4 steps the current field's value up and -3 steps it down, each wrapping within
		    // that field's range.
		    case -4:
		      if(canvas.infoField == 0)
		      {
		        // Letter codes cycle through 65 to 90, which the char cast turns into A to Z when
		        // appended.
		        canvas.nameLetterCode++;
		        if(canvas.nameLetterCode > 90)
		          canvas.nameLetterCode = 65;
		      }
		      if(canvas.infoField == 1)
		      {
		        canvas.digitInput++;
		        if(canvas.digitInput > 9)
		          canvas.digitInput = 0;
		      }
		      if(canvas.infoField == 2)
		      {
		        canvas.bloodIndex++;
		        // bloodIndex wraps over 0 to 3, so bloodTypes needs at least four entries.
		        if(canvas.bloodIndex > 3)
		          canvas.bloodIndex = 0;
		      }
		      break;

		    case -3:
		      if(canvas.infoField == 0)
		      {
		        canvas.nameLetterCode--;
		        if(canvas.nameLetterCode < 65)
		          canvas.nameLetterCode = 90;
		      }
		      if(canvas.infoField == 1)
		      {
		        canvas.digitInput--;
		        if(canvas.digitInput < 0)
		          canvas.digitInput = 9;
		      }
		      if(canvas.infoField == 2)
		      {
		        canvas.bloodIndex--;
		        if(canvas.bloodIndex < 0)
		          canvas.bloodIndex = 3;
		      }
		    break;

		    case KEY_DOWN:
		      if(canvas.controlsEnabled)
		      {
		        if(canvas.infoField == 2)
		          canvas.infoField = 0;
		      else
		        canvas.infoField++;
		      }
		    break;

		    case KEY_UP:
		      if(canvas.controlsEnabled)
		      {
		        if(canvas.infoField == 0)
		          canvas.infoField = 2;
		        else
		          canvas.infoField--;
		      }
		    break;

		    case KEY_SOFT_RIGHT:
		      // Clears only the field under the cursor.
		      switch(canvas.infoField)
		      {
		        case 0:
		          canvas.nameInput = "";
		          break;
		        case 1:
		          canvas.birthInput = "";
		          break;
		        case 2:
		          canvas.bloodText = "";
		          break;
		      }
		    break;
        }
        break;

		case 6:

            switch(key)
		    {
			  case KEY_UP:
			    if(canvas.soundMenuIndex == 0)
			      canvas.soundMenuIndex = 1;
				else
				  canvas.soundMenuIndex = (byte) (canvas.soundMenuIndex-1);
          break;

		  case KEY_DOWN:
		    if(canvas.soundMenuIndex == 1)
		      canvas.soundMenuIndex = 0;
		    else
		      canvas.soundMenuIndex = (byte) (canvas.soundMenuIndex+1);
		  break;
		  }

		  // Recomputed after every key in this state, so soundEnabled always mirrors the cursor:
		  // index 0 enables sound and index 1 disables it.
		  if(canvas.soundMenuIndex == 0)
		    canvas.soundEnabled = true;
		  else
		    canvas.soundEnabled = false;

		  if(key == KEY_SOFT_LEFT || key == KEY_SOFT_RIGHT)
		  {
			if(returnMenu == 12)
			  state = 12;
			else
			  state = 1;
				// Belongs to the soft-key block despite its indent, so it runs on either return
				// path whenever this screen is left.
				canvas.sounds[1].stop();
		  }
		break;

      case 7:
	    if(key == KEY_SOFT_LEFT)
	    {
		  // On success, goes to state 3. If loadSave throws, the store is closed and the screen
		  // returns to the menu that opened it.
		  if(returnMenu == 12)
		  {
		    try
		    {
		      canvas.player.loadSave();
		  	  state = 3;
			}
			catch (Exception exception)
		  	{
		      canvas.player.closeStore();
			  state = 12;
			}
		  }
		  else
	      {
		    try
		    {
		       canvas.player.loadSave();
		  	   state = 3;
		    }
			catch (Exception exception)
			{
			  canvas.player.closeStore();
			  state = 1;
			}
		  }
	      }
		  if(key == KEY_SOFT_RIGHT)
		  {
		    if(returnMenu == 12)
			  state = 12;
		    else
			  state = 1;
		  }
    break;

	case 8:
	  if(key == KEY_SOFT_LEFT)
	  {
        // Soft-left saves only when this screen was opened from the state-12 menu; otherwise it
        // returns to state 1 without saving.
        if(returnMenu == 12)
		{
		  try
		  {
		    // The state changes only after saveGame returns. On failure the state stays 8 with
		    // saveFailed set, and the state-12 handler clears that flag on its next key.
		    canvas.player.saveGame();
		    state = 12;
		  }
		  catch (Exception exception)
		  {
		    canvas.saveFailed = true; // not saved: the save screen stays and says so
		  }
		}
		else
		  state = 1;
	  }
	  if(key == KEY_SOFT_RIGHT)
	  {
		if(returnMenu == 12)
		  state = 12;
		else
		  state = 1;
	  }
    break;

    case 9:
      // Only soft-right acts here, shutting down.
      if(key == KEY_SOFT_RIGHT)
        MIDletFrame.shutdown();
    break;

	case 10:
	  if(key == KEY_SOFT_LEFT || key == KEY_SOFT_RIGHT)
	    state = 3;
    break;

    case 11:
      if(key == KEY_SOFT_LEFT || key == -5)
        state = 1;
	break;

	case 12:
	  // Set on every key here, including keys that match no branch, so screens entered from this
	  // menu return to it.
	  returnMenu = 12;
	  canvas.progressValue = 0;
	  canvas.saveFailed = false;
	  switch (key)
	  {
	    case -5:
	    case KEY_SOFT_LEFT:
		  // Slots 0 to 3 lead to states 3, 8, 7 and 6; slot 4 shuts down.
		  switch(canvas.pauseMenuIndex)
		  {
			case 0:
			  state = 3;
			  break;

		    case 1:
			  state = 8;
			  break;

			case 2:
			  state = 7;
			  break;

			case 3:
			  state = 6;
			  break;

			case 4:
			  MIDletFrame.shutdown();
			  break;

			default:
			  break;
		  }
		  break;

		case KEY_DOWN:
	  	  if(canvas.pauseMenuIndex == 4)
	  	    canvas.pauseMenuIndex = 0;
	  	  else
	  	    canvas.pauseMenuIndex++;
	  	  break;

	    case KEY_UP:
	      if (canvas.pauseMenuIndex == 0)
	        canvas.pauseMenuIndex = 4;
	      else
	        canvas.pauseMenuIndex--;
	  	  break;

	    default:
	  	  break;
	  }
	break;

    case 13:
      canvas.slideX = 0;
      switch(key)
      {
        case -5:
        case 49:
          // Recalculates the player's bonuses before any detail screen opens. Tab 0 to 5 maps to
          // state 17 plus the tab, so tab 3 opens state 20.
          canvas.player.recalcBonuses();
          switch(canvas.tabIndex)
          {
            case 0:
              state = 17;
              break;

            case 1:
              state = 18;
              break;

            case 2:
              state = 19;
              break;

            case 3:
              state = 20;
              break;

            case 4:
              state = 21;
              break;

            case 5:
              state = 22;
              break;
          }
          break;

        case KEY_DOWN:
          if(canvas.tabIndex == 5)
            canvas.tabIndex = 0;
          else
            canvas.tabIndex = (byte) (canvas.tabIndex+1);
          break;

        case KEY_UP:
          if(canvas.tabIndex == 0)
            canvas.tabIndex = 5;
          else
            canvas.tabIndex = (byte) (canvas.tabIndex-1);
          break;

        case KEY_SOFT_RIGHT:
          state = 3;
          break;
      }
      break;

    case 14:
      canvas.slideX = 0;
      switch(key)
      {
        case -5:
        case 49:
          // placeIndex 0 to 2 maps to states 30 to 32.
          switch(canvas.placeIndex)
          {
            case 0:
              state = 30;
              break;

            case 1:
              state = 31;
              break;

            case 2:
              state = 32;
              break;
          }
          break;

        case KEY_UP:
          if(canvas.placeIndex==0)
            canvas.placeIndex = 2;
          else
            canvas.placeIndex = (byte) (canvas.placeIndex-1);
          break;

        case KEY_DOWN:
          if(canvas.placeIndex==2)
            canvas.placeIndex = 0;
          else
            canvas.placeIndex = (byte) (canvas.placeIndex+1);
          break;

        case KEY_SOFT_RIGHT:
          state = 3;
          break;
      }
      break;

    case 15:
      switch(key)
      {
        case -5:
        case 49:
          // Marks the diet as chosen, so home item 2 leads to state 45 until state 41 or 47 clears
          // the flag.
          canvas.dietChosen = true;
          canvas.player.setDiet(canvas.dietIndex);
          state = 28;
          break;

        case KEY_DOWN:
          if(canvas.dietIndex == 2)
            canvas.dietIndex = 0;
          else
            canvas.dietIndex = (byte) (canvas.dietIndex + 1);
          break;

        case KEY_UP:
          if(canvas.dietIndex == 0)
            canvas.dietIndex = 2;
          else
            canvas.dietIndex = (byte) (canvas.dietIndex - 1);
          break;

        case KEY_SOFT_RIGHT:
          state = 3;
          break;
      }
      break;

    case 16:
      switch(key)
      {
        case -5:
        case 49:
          canvas.slideX = 0;
          // trainingIndex 0 to 4 maps to states 23 to 27.
          switch(canvas.trainingIndex)
          {
            case 0:
              state = 23;
              break;

            case 1:
              state = 24;
              break;

            case 2:
              state = 25;
              break;

            case 3:
              state = 26;
              break;

            case 4:
              state = 27;
              break;
          }
          break;

        case KEY_DOWN:
          if(canvas.trainingIndex == 4)
            canvas.trainingIndex = 0;
          else
            canvas.trainingIndex = (byte) (canvas.trainingIndex+1);
          break;

        case KEY_UP:
          if(canvas.trainingIndex == 0)
            canvas.trainingIndex = 4;
          else
            canvas.trainingIndex = (byte) (canvas.trainingIndex-1);
          break;

        case KEY_SOFT_RIGHT:
          state = 3;
          break;
      }
      break;

    case 17:
      switch(key)
      {
        case KEY_DOWN:
          // States 17 to 20 each toggle between two pages; state 21 cycles four pages and state 22
          // three.
          if(canvas.profilePage == 1)
            canvas.profilePage = 0;
          else
            canvas.profilePage = (byte) (canvas.profilePage+1);
          break;

        case KEY_UP:
          if(canvas.profilePage == 0)
            canvas.profilePage = 1;
          else
            canvas.profilePage = (byte) (canvas.profilePage-1);
          break;

        case KEY_SOFT_RIGHT:
          state = 13;
          break;
      }
      break;

    case 18:
      switch(key)
      {
        case KEY_DOWN:
          if(canvas.physicalTab == 1)
            canvas.physicalTab = 0;
          else
            canvas.physicalTab = (byte) (canvas.physicalTab+1);
          break;

        case KEY_UP:
          if(canvas.physicalTab == 0)
            canvas.physicalTab = 1;
          else
            canvas.physicalTab = (byte) (canvas.physicalTab-1);
          break;

        case KEY_SOFT_RIGHT:
          state = 13;
          break;
      }
      break;

    case 19:
      switch(key)
      {
        case KEY_DOWN:
          if(canvas.techniqueTab == 1)
            canvas.techniqueTab = 0;
          else
            canvas.techniqueTab = (byte) (canvas.techniqueTab+1);
          break;

        case KEY_UP:
          if(canvas.techniqueTab == 0)
            canvas.techniqueTab = 1;
          else
            canvas.techniqueTab = (byte) (canvas.techniqueTab-1);
          break;

        case KEY_SOFT_RIGHT:
          state = 13;
          break;
      }
      break;

    case 20:
      switch(key)
      {
        case KEY_DOWN:
          if(canvas.mindsetTab == 1)
            canvas.mindsetTab = 0;
          else
            canvas.mindsetTab = (byte) (canvas.mindsetTab+1);
          break;

        case KEY_UP:
          if(canvas.mindsetTab == 0)
            canvas.mindsetTab = 1;
          else
            canvas.mindsetTab = (byte) (canvas.mindsetTab-1);
          break;

        case KEY_SOFT_RIGHT:
          state = 13;
          break;
      }
      break;

	case 21:
	  switch(key)
	  {
	    case KEY_DOWN:
	      if(canvas.positionPage == 3)
	        canvas.positionPage = 0;
	      else
	        canvas.positionPage = (byte) (canvas.positionPage+1);
	      break;

	    case KEY_UP:
	      if(canvas.positionPage == 0)
	        canvas.positionPage = 3;
	      else
	        canvas.positionPage--;
	      break;

	    case KEY_SOFT_RIGHT:
		  state = 13;
		  break;
	  }
	break;

	case 22:
	  switch(key)
	  {
	    case KEY_DOWN:
	      if(canvas.skillPage == 2)
	        canvas.skillPage = 0;
	      else
	        canvas.skillPage++;
	      break;

	    case KEY_UP:
	      if(canvas.skillPage == 0)
	        canvas.skillPage = 2;
	      else
	        canvas.skillPage--;
	      break;

	    case KEY_SOFT_RIGHT:
		  state = 13;
	      break;
	  }
	break;

    case 23:
      if(key == 49)
      {
        // Each training pick first advances scheduleIndex and then writes a code into that slot of
        // weekSlots, so after state 40 resets the index to -1 the first pick lands in slot 0. The
        // code ranges differ by screen: 25 here, 13 to 18 for facilities, 19 to 24 for fitness, 1
        // to 12 for drills and 26 from state 27.
        canvas.scheduleIndex = (byte) (canvas.scheduleIndex+1);
        canvas.weekSlots[canvas.scheduleIndex] = 25;
        canvas.slideX = 0;
        state = 46;
      }
      if(key == KEY_SOFT_RIGHT)
        state = 16;
      break;

    case 24:
      switch(key)
      {
        case KEY_DOWN:
          if(canvas.facilityIndex == 5)
            canvas.facilityIndex = 0;
          else
            canvas.facilityIndex = (byte) (canvas.facilityIndex+1);
          break;

        case KEY_UP:
          if(canvas.facilityIndex == 0)
            canvas.facilityIndex = 5;
            else
            canvas.facilityIndex = (byte) (canvas.facilityIndex-1);
          break;

        // Unlike states 23, 26 and 27, which take only 49, this screen and state 25 also accept
        // -5. For example, facilityIndex 2 stores 15.
        case -5:
        case 49:
          canvas.scheduleIndex = (byte) (canvas.scheduleIndex+1);
          canvas.weekSlots[canvas.scheduleIndex] = (byte) (canvas.facilityIndex + 13);
          canvas.slideX = 0;
          state = 46;
          break;

        case KEY_SOFT_RIGHT:
          state = 16;
          break;
      }
      break;

    case 25:
      switch(key)
      {
        case KEY_DOWN:
          if(canvas.fitnessIndex == 5)
            canvas.fitnessIndex = 0;
          else
            canvas.fitnessIndex = (byte) (canvas.fitnessIndex+1);
          break;

        case KEY_UP:
          if(canvas.fitnessIndex == 0)
            canvas.fitnessIndex = 5;
          else
          canvas.fitnessIndex = (byte) (canvas.fitnessIndex-1);
          break;

        case -5:
        case 49:
          canvas.scheduleIndex = (byte) (canvas.scheduleIndex+1);
          // fitnessIndex 5 stores 24, the top of this range.
          canvas.weekSlots[canvas.scheduleIndex] = (byte) (canvas.fitnessIndex + 19);
          canvas.slideX = 0;
          state = 46;
          break;

        case KEY_SOFT_RIGHT:
          state = 16;
          break;
      }
      break;

    case 26:
      switch(key)
      {
        case KEY_DOWN:
          if(canvas.drillIndex == 11)
            canvas.drillIndex = 0;
          else
            canvas.drillIndex = (byte) (canvas.drillIndex+1);
          break;

        case KEY_UP:
          if(canvas.drillIndex == 0)
            canvas.drillIndex = 11;
          else
            canvas.drillIndex = (byte) (canvas.drillIndex-1);
          break;

        case 49:
          canvas.scheduleIndex = (byte) (canvas.scheduleIndex+1);
          // drillIndex 0 to 11 stores 1 to 12.
          canvas.weekSlots[canvas.scheduleIndex] = (byte) (canvas.drillIndex + 1);
          canvas.slideX = 0;
          state = 46;
          break;

        case KEY_SOFT_RIGHT:
          state = 16;
          break;
      }
      break;

    case 27:
      if(key == 49)
      {
        canvas.scheduleIndex ++;
        canvas.weekSlots[canvas.scheduleIndex] = 26;
        canvas.slideX = 0;
        state = 46;
      }
      if(key == KEY_SOFT_RIGHT)
        state = 16;
      break;

    case 28:
      if(key == 49)
        state = 3;
      break;

    case 29:
      if(key == KEY_SOFT_LEFT || key == KEY_SOFT_RIGHT)
      state = 3;
      break;

    case 30:
      switch(key)
      {
        case KEY_DOWN:
          if(canvas.cafeChoice == 1)
            canvas.cafeChoice = 0;
          else
            canvas.cafeChoice = (byte) (canvas.cafeChoice+1);
        break;

        case KEY_UP:
          if(canvas.cafeChoice == 0)
            canvas.cafeChoice = 1;
          else
            canvas.cafeChoice = (byte) (canvas.cafeChoice-1);
        break;

        case 49:
        case -5:
          switch(canvas.cafeChoice)
          {
            case 0:
              state = 33;
              // The player call's return value is stored in canvas.message for state 33 or 34.
              canvas.message = canvas.player.relieveStrain();
              break;

            case 1:
              state = 34;
              canvas.message = canvas.player.eatMeal();
              break;
          }
          break;

        case KEY_SOFT_RIGHT:
          state = 14;
          break;
      }
    break;

    case 31:
      switch(key)
      {
        case KEY_DOWN:
          // Wraps over the length of player.itemNames, so the bound follows that array rather than
          // a fixed count.
          if(canvas.itemIndex == canvas.player.itemNames.length-1)
            canvas.itemIndex = 0;
          else
          canvas.itemIndex = (byte) (canvas.itemIndex+1);
          break;

        case KEY_UP:
          if(canvas.itemIndex == 0)
            canvas.itemIndex = (byte) (canvas.player.itemNames.length-1);
          else
            canvas.itemIndex = (byte) (canvas.itemIndex-1);
          break;

        case 49:
        case -5:
          // shoppingDone is set before buying, so on entering state 38 only lastActionOk decides
          // whether to offer the shop again.
          canvas.shoppingDone = true;
          canvas.statusText = canvas.player.buyItem(canvas.itemIndex);
          state = 38;
          break;

        case KEY_SOFT_RIGHT:
          state = 14;
          break;
      }
      break;

    case 32:
      switch(key)
      {
        case KEY_DOWN:
          if(canvas.hospitalChoice == 1)
            canvas.hospitalChoice = 0;
          else
            canvas.hospitalChoice = (byte) (canvas.hospitalChoice+1);
          break;

        case KEY_UP:
          if(canvas.hospitalChoice == 0)
            canvas.hospitalChoice = 1;
          else
            canvas.hospitalChoice = (byte) (canvas.hospitalChoice-1);
          break;

        case 49:
        case -5:
          switch(canvas.hospitalChoice)
          {
            case 0:
              // As with the cafe, the treatment result goes into canvas.message, and states 36 and
              // 37 then check lastActionOk.
              canvas.message = canvas.player.cureInjury();
              state = 36;
              break;

            case 1:
              canvas.message = canvas.player.recoverFitness();
              state = 37;
              break;
          }
          break;

        case KEY_SOFT_RIGHT:
          state = 14;
          break;
      }
      break;

    case 33:
      // Set on any key here, not only on the key that leaves.
      canvas.shoppingDone = true;
      if(key == 49)
        state = 3;
      break;

    case 34:
      if(key == 49 || key == -5)
      {
        // lastActionOk from the preceding player call decides the exit. Success ends the errand at
        // state 3; failure returns to choice screen 30, or 32 for states 36 and 37, to pick again.
        if(canvas.player.lastActionOk)
        {
          canvas.shoppingDone = true;
          state = 3;
        }
        else
          state = 30;
      }
    break;

    case 36:
      if(key == 49 || key == -5)
      {
        if(canvas.player.lastActionOk)
        {
          canvas.shoppingDone = true;
          state = 3;
        }
        else
          state = 32;
      }
    break;

    case 37:
      if(key == 49 || key == -5)
      {
        if(canvas.player.lastActionOk)
        {
          canvas.shoppingDone = true;
          state = 3;
        }
        else
          state = 32;
      }
    break;

    case 38:
      switch(key)
	  {
	    case KEY_UP:
	    case KEY_DOWN:
	      // After a failed purchase, KEY_UP or KEY_DOWN also return to the item list; after
	      // success only a select key leaves, to state 3.
	      if (canvas.shoppingDone && !canvas.player.lastActionOk)
	        state = 31;
	      break;

	    case 49:
	    case -5:
	      if(canvas.shoppingDone && !canvas.player.lastActionOk)
	  	    state = 31;
		  else
		    state = 3;
	      break;
	  }
	break;

    case 39:
	  // Only KEY_DOWN acts here, and this handler never changes state. It advances dialogIndex by
	  // two while a dialog is shown, or otherwise advances stepIndex once weekReady holds.
	  if(key == KEY_DOWN)
      {
        canvas.weekEnded = true;
            if(canvas.dialogShown)
                canvas.dialogIndex = (byte) (canvas.dialogIndex+2);
            if(!canvas.dialogShown && canvas.weekReady)
                canvas.stepIndex ++;
        }
      break;

    case 40:
      if(key == 49)
      {
        // Restarts scheduling: an index of -1 makes the next pick write slot 0. Soft-right instead
        // returns to state 46 with the slots kept.
        state = 16;
        canvas.scheduleIndex = -1;
      }
      if(key == KEY_SOFT_RIGHT)
        state = 46;
    break;

    case 41:
    case 47:
      // Both states clear the per-turn flags on every key, which reopens the shop, treatment and
      // diet choices. Only state 47 with key 49 leaves, adding 4 to turnCount; in state 41 no key
      // changes state here.
      canvas.shoppingDone = false;
      canvas.player.lastActionOk = false;
      canvas.dietChosen = false;
      if(canvas.dialogShown)
        canvas.dialogIndex = (byte) (canvas.dialogIndex+2);
      if(state == 47 && key == 49)
      {
        canvas.player.turnCount = canvas.player.turnCount+4;
        state = 3;
      }
      break;

    case 42:
    switch(key)
    {
      case KEY_DOWN:
        // playerChoice wraps over 0 to 2.
        canvas.playerChoice ++;
        if(canvas.playerChoice > 2)
          canvas.playerChoice = 0;
        break;

      case KEY_UP:
        canvas.playerChoice = (byte) (canvas.playerChoice-1);
        if(canvas.playerChoice < 0)
          canvas.playerChoice = 2;
        break;

      case 49:
      case -5:
        Random rand = new Random();
        // Picks the opponent's choice from a new Random, taking the absolute value modulo 3.
        canvas.opponentChoice = (byte) (Math.abs(rand.nextInt()) % 3);
        state = 43;
        break;
    }
    break;

    case 43:
      // Winning pairs run in a cycle: player 0 beats 2, 1 beats 0 and 2 beats 1. On a win,
      // KEY_DOWN sets matchOutcomeStage to 1.
      if(key == KEY_DOWN &&
      ((canvas.playerChoice == 0 &&
        canvas.opponentChoice == 2) ||
        (canvas.playerChoice == 1 &&
        canvas.opponentChoice == 0) ||
        (canvas.playerChoice == 2 &&
        canvas.opponentChoice == 1)))
      {
        canvas.matchOutcomeStage = 1;
    }
    if(key == 49)
    {
      // A tie returns to state 42 for another choice. A loss leaves to state 3 at once, but a win
      // leaves only after KEY_DOWN has set matchOutcomeStage. For example, player 1 against
      // opponent 0 needs KEY_DOWN first, then 49.
      if(canvas.playerChoice == canvas.opponentChoice)
      {
        state = 42;
        break;
	  }
	  if((canvas.playerChoice == 0 &&
	         canvas.opponentChoice == 2) ||
	         (canvas.playerChoice == 1 &&
	         canvas.opponentChoice == 0) ||
	         (canvas.playerChoice == 2 &&
	         canvas.opponentChoice == 1))
	        {
	          if(canvas.matchOutcomeStage == 1)
	            state = 3;
	        }
	        else
	          state = 3;
	      }
	  break;

    case 44:
      if(key == 49)
        state = 9;
    break;

    case 45:
      if(key == 49)
        state = 3;
    break;

    case 46:
      switch(key)
      {
        case 49:
        case -5:
          // Once four picks fill slots 0 to 3, scheduleIndex is 3 and the week moves to state 39;
          // otherwise state 16 offers the next training. weekSlots must hold at least four
          // entries.
          if(canvas.scheduleIndex >=3)
          {
            state=39;
            break;
          }
          state = 16;
        break;

        case KEY_SOFT_RIGHT:
          state = 40;
        break;
      }
      break;

    case 100:
      switch(key)
      {
        case KEY_DOWN:
          // The guard reads player.ownedItems while the wrap bound comes from
          // canvas.ownedItemNames, so both are expected to list the same items.
          if (!canvas.player.ownedItems.isEmpty())
          {
            if (canvas.equipIndex == canvas.ownedItemNames.length - 1)
              canvas.equipIndex = 0;
            else
              canvas.equipIndex++;
          }
          break;

        case KEY_UP:
          if (!canvas.player.ownedItems.isEmpty())
          {
            if (canvas.equipIndex == 0)
              canvas.equipIndex = (byte) (canvas.ownedItemNames.length - 1);
            else
              canvas.equipIndex--;
          }
          break;

        case 49:
        case -5:
          // Equips the item under equipIndex only when the player owns something; the screen stays
          // in state 100.
          if(!canvas.player.ownedItems.isEmpty())
            canvas.player.equipItem(canvas.equipIndex);
        break;

        case KEY_SOFT_RIGHT:
          state = 3;
        break;
      }
    break;
    default:
	  break;
    }
  }

  /**
   * Runs on renderThread. Whenever repaintNeeded is set, it waits 40 ms, clears the flag and asks
   * the canvas to repaint, so several requests made during that wait produce one repaint. While
   * the flag is false, the inner loop rechecks at once. Any exception is printed and the outer
   * loop re-enters the inner one, so the thread does not end.
   */
  public void run()
  {
    do
      try
      {
	    while(true)
	    {
          if(canvas.repaintNeeded)
	      {
			Thread.sleep(40L);
		    canvas.repaintNeeded = false;
		    canvas.repaint();
	      }
        }
	  }
      catch(Exception exception)
      {
        exception.printStackTrace();
      }
    while(true);
  }

  /**
   * Sleeps the calling thread for millis milliseconds; an interruption or other exception ends the
   * wait early and is ignored.
   */
  protected void delay(int millis)
  {
    try
    {
      Thread.sleep(millis);
    }
	catch (Exception exception)
    {
    }
  }

  /**
   * Replaces Thread.start, so this object's own thread is never started and renderThread runs run
   * instead. renderThread is created at construction, so the null branch matters only if the field
   * has been cleared. A second call reaches Thread.start on an already started thread, which
   * throws IllegalThreadStateException.
   */
  public void start()
  {
    if(renderThread==null)
      renderThread = new Thread(this);
    renderThread.start();
  }
}
