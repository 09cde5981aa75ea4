import java.util.Random;

import javax.microedition.lcdui.Canvas;

public class GameController extends Thread
{
  public GameController()
  {
    state = 0;
  }

  public byte state;
  byte flag;

  private GameCanvas gameState;
  private Thread renderThread = new Thread(this);

  static final byte STATE_1 = 1;
  static final byte STATE_2 = 2;
  static final byte STATE_3 = 3;
  static final byte STATE_5 = 5;
  static final byte STATE_6 = 6;
  static final byte STATE_7 = 7;
  static final byte STATE_8 = 8;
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

  protected static final byte KEY_UP = -1;
  protected static final byte KEY_DOWN = -2;
  protected static final byte KEY_SOFT_LEFT = -6;
  protected static final byte KEY_SOFT_RIGHT = -7;

  public void setGameState(GameCanvas gameState1)
  {
    gameState = gameState1;
  }

  protected void onKey(int key)
  {
    switch (state)
    {
			case 1:
			  gameState.progressValue = 0;
			  switch(key)
			  {
			    case -6:
			    case -5:
			  	  switch(gameState.menuCursor)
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
               case -2:
			  	  if(gameState.menuCursor == 4)
			  	    gameState.menuCursor = 0;
			  	  else
			  	    gameState.menuCursor++;
			  	  break;
			    case -1:
			  	  if(gameState.menuCursor == 0)
			  	    gameState.menuCursor = 4;
			  	  else
			  	    gameState.menuCursor--;
			  	default:
			  	  break;
			  }
			  break;
            case 2:
		      switch(key)
		      {
			    case -6:
			    case -7:
			      if(flag == 12)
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
          case -2:
            if(gameState.positionIndex==4)
              gameState.positionIndex = 0;
            else
              gameState.positionIndex = (byte) (gameState.positionIndex+1);
            break;

          case -1:
            if(gameState.positionIndex==0)
              gameState.positionIndex = 4;
            else
              gameState.positionIndex = (byte) (gameState.positionIndex-1);
            break;

          case -6:
            state = 12;
            break;

          case 49:
            switch(gameState.positionIndex)
            {
              case 0:
                state = 13;
                break;

              case 1:
                if(!gameState.weekOpen)
                  state = 14;
                else
                  state = 45;
                break;

              case 2:
                if(!gameState.matchPrepared)
                  state = 15;
                else
                  state = 45;
                  break;

              case 3:
                state = 16;
                break;

              case 4:
                gameState.slideX = 0;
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
		    case -6:
		    case -5:
                switch(gameState.infoField)
                {
                  case 0:
                    if(gameState.nameInput.length()<6)
				      gameState.nameInput = gameState.nameInput+(char)gameState.nameLetterCode;
			        break;
                  case 1:
                    if(gameState.birthInput.length()<8)
                    {
                      gameState.birthInput = gameState.birthInput+gameState.digitInput;
                      gameState.controlsEnabled = false;
                    }
                    break;
                  case 2:
                    gameState.bloodText = gameState.bloodTypes[gameState.bloodIndex];
                    break;
                }
                if(gameState.birthInput.length()==8)
                      gameState.controlsEnabled = true;
                if(gameState.birthInput.length()==8 && !gameState.isValidDate(gameState.birthInput))
                  gameState.birthInput = "";
                if(gameState.nameInput.length()>0 && gameState.birthInput.length()==8 && gameState.bloodText.length()>0)
                {
			  	  gameState.player.playerName = gameState.nameInput;
			  	  gameState.player.date = gameState.birthInput.substring(0, 4)+'/'+gameState.birthInput.substring(4, 6)+'/'+gameState.birthInput.substring(6, gameState.birthInput.length());
                  gameState.player.teamCode = gameState.bloodText;
                  state = 10;
			  	  gameState.birthInput = "";
                }
          break;

		    case -4:
		      if(gameState.infoField == 0)
		      {
		        gameState.nameLetterCode++;
		        if(gameState.nameLetterCode > 90)
		          gameState.nameLetterCode = 65;
		      }
		      if(gameState.infoField == 1)
		      {
		        gameState.digitInput++;
		        if(gameState.digitInput > 9)
		          gameState.digitInput = 0;
		      }
		      if(gameState.infoField == 2)
		      {
		        gameState.bloodIndex++;
		        if(gameState.bloodIndex > 3)
		          gameState.bloodIndex = 0;
		      }
		      break;

		    case -3:
		      if(gameState.infoField == 0)
		      {
		        gameState.nameLetterCode--;
		        if(gameState.nameLetterCode < 65)
		          gameState.nameLetterCode = 90;
		      }
		      if(gameState.infoField == 1)
		      {
		        gameState.digitInput--;
		        if(gameState.digitInput < 0)
		          gameState.digitInput = 9;
		      }
		      if(gameState.infoField == 2)
		      {
		        gameState.bloodIndex--;
		        if(gameState.bloodIndex < 0)
		          gameState.bloodIndex = 3;
		      }
		    break;

		    case -2:
		      if(gameState.controlsEnabled)
		      {
		        if(gameState.infoField == 2)
		          gameState.infoField = 0;
		      else
		        gameState.infoField++;
		      }
		    break;

		    case -1:
		      if(gameState.controlsEnabled)
		      {
		        if(gameState.infoField == 0)
		          gameState.infoField = 2;
		        else
		          gameState.infoField--;
		      }
		    break;

		    case -7:
		      switch(gameState.infoField)
		      {
		        case 0:
		          gameState.nameInput = "";
		          break;
		        case 1:
		          gameState.birthInput = "";
		          break;
		        case 2:
		          gameState.bloodText = "";
		          break;
		      }
		    break;
        }
        break;

		case 6:

            switch(key)
		    {
			  case -1:
			    if(gameState.soundMenuIndex == 0)
			      gameState.soundMenuIndex = 1;
				else
				  gameState.soundMenuIndex = (byte) (gameState.soundMenuIndex-1);
          break;

		  case -2:
		    if(gameState.soundMenuIndex == 1)
		      gameState.soundMenuIndex = 0;
		    else
		      gameState.soundMenuIndex = (byte) (gameState.soundMenuIndex+1);
		  break;
		  }

		  if(gameState.soundMenuIndex == 0)
		    gameState.soundEnabled = true;
		  else
		    gameState.soundEnabled = false;

		  if(key == -6 || key == -7)
		  {
			if(flag == 12)
			  state = 12;
			else
			  state = 1;
				if (!gameState.soundEnabled)
          gameState.sounds[1].stop();
				else
				{
				  gameState.sounds[1].stop();
				}
		  }
		break;

      case 7:
	    if(key == -6)
	    {
		  if(flag == 12)
		  {
		    try
		    {
		      gameState.player.loadSave();
		  	  state = 3;
			}
			catch (Exception exception)
		  	{
		      gameState.player.closeStore();
			  state = 12;
			}
		  }
		  else
	      {
		    try
		    {
		       gameState.player.loadSave();
		  	   state = 3;
		    }
			catch (Exception exception)
			{
			  gameState.player.closeStore();
			  state = 1;
			}
		  }
	      }
		  if(key == -7)
		  {
		    if(flag == 12)
			  state = 12;
		    else
			  state = 1;
		  }
    break;

	case 8:
	  if(key == -6)
	  {
        if(flag == 12)
		{
		  try
		  {
		    gameState.player.saveGame();
		    state = 12;
		  }
		  catch (Exception exception)
		  {
		    gameState.saveFailed = true; // not saved: the save screen stays and says so
		  }
		}
		else
		  state = 1;
	  }
	  if(key == -7)
	  {
		if(flag == 12)
		  state = 12;
		else
		  state = 1;
	  }
    break;

    case 9:
      if(key == -7)
        MIDletFrame.shutdown();
    break;

	case 10:
	  if(key == -6 || key == -7)
	    state = 3;
    break;

    case 11:
      if(key == -6 || key == -5)
        state = 1;
	break;

	case 12:
	  flag = 12;
	  gameState.progressValue = 0;
	  gameState.saveFailed = false;
	  switch (key)
	  {
	    case -5:
	    case -6:
		  switch(gameState.pauseMenuIndex)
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

		case -2:
	  	  if(gameState.pauseMenuIndex == 4)
	  	    gameState.pauseMenuIndex = 0;
	  	  else
	  	    gameState.pauseMenuIndex++;
	  	  break;

	    case -1:
	      if (gameState.pauseMenuIndex == 0)
	        gameState.pauseMenuIndex = 4;
	      else
	        gameState.pauseMenuIndex--;
	  	  break;

	    default:
	  	  break;
	  }
	break;

    case 13:
      gameState.slideX = 0;
      switch(key)
      {
        case -5:
        case 49:
          gameState.player.recalcBonuses();
          switch(gameState.tabIndex)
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

        case -2:
          if(gameState.tabIndex == 5)
            gameState.tabIndex = 0;
          else
            gameState.tabIndex = (byte) (gameState.tabIndex+1);
          break;

        case -1:
          if(gameState.tabIndex == 0)
            gameState.tabIndex = 5;
          else
            gameState.tabIndex = (byte) (gameState.tabIndex-1);
          break;

        case -7:
          state = 3;
          break;
      }
      break;

    case 14:
      gameState.slideX = 0;
      switch(key)
      {
        case -5:
        case 49:
          switch(gameState.actionMode)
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

        case -1:
          if(gameState.actionMode==0)
            gameState.actionMode = 2;
          else
            gameState.actionMode = (byte) (gameState.actionMode-1);
          break;

        case -2:
          if(gameState.actionMode==2)
            gameState.actionMode = 0;
          else
            gameState.actionMode = (byte) (gameState.actionMode+1);
          break;

        case -7:
          state = 3;
          break;
      }
      break;

    case 15:
      switch(key)
      {
        case -5:
        case 49:
          gameState.matchPrepared = true;
          gameState.player.setDiet(gameState.dietIndex);
          state = 28;
          break;

        case -2:
          if(gameState.dietIndex == 2)
            gameState.dietIndex = 0;
          else
            gameState.dietIndex = (byte) (gameState.dietIndex + 1);
          break;

        case -1:
          if(gameState.dietIndex == 0)
            gameState.dietIndex = 2;
          else
            gameState.dietIndex = (byte) (gameState.dietIndex - 1);
          break;

        case -7:
          state = 3;
          break;
      }
      break;

    case 16:
      switch(key)
      {
        case -5:
        case 49:
          gameState.slideX = 0;
          switch(gameState.trainingIndex)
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

        case -2:
          if(gameState.trainingIndex == 4)
            gameState.trainingIndex = 0;
          else
            gameState.trainingIndex = (byte) (gameState.trainingIndex+1);
          break;

        case -1:
          if(gameState.trainingIndex == 0)
            gameState.trainingIndex = 4;
          else
            gameState.trainingIndex = (byte) (gameState.trainingIndex-1);
          break;

        case -7:
          state = 3;
          break;
      }
      break;

    case 17:
      switch(key)
      {
        case -2:
          if(gameState.statsPage == 1)
            gameState.statsPage = 0;
          else
            gameState.statsPage = (byte) (gameState.statsPage+1);
          break;

        case -1:
          if(gameState.statsPage == 0)
            gameState.statsPage = 1;
          else
            gameState.statsPage = (byte) (gameState.statsPage-1);
          break;

        case -7:
          state = 13;
          break;
      }
      break;

    case 18:
      switch(key)
      {
        case -2:
          if(gameState.statsTab == 1)
            gameState.statsTab = 0;
          else
            gameState.statsTab = (byte) (gameState.statsTab+1);
          break;

        case -1:
          if(gameState.statsTab == 0)
            gameState.statsTab = 1;
          else
            gameState.statsTab = (byte) (gameState.statsTab-1);
          break;

        case -7:
          state = 13;
          break;
      }
      break;

    case 19:
      switch(key)
      {
        case -2:
          if(gameState.offenseTab == 1)
            gameState.offenseTab = 0;
          else
            gameState.offenseTab = (byte) (gameState.offenseTab+1);
          break;

        case -1:
          if(gameState.offenseTab == 0)
            gameState.offenseTab = 1;
          else
            gameState.offenseTab = (byte) (gameState.offenseTab-1);
          break;

        case -7:
          state = 13;
          break;
      }
      break;

    case 20:
      switch(key)
      {
        case -2:
          if(gameState.mindsetTab == 1)
            gameState.mindsetTab = 0;
          else
            gameState.mindsetTab = (byte) (gameState.mindsetTab+1);
          break;

        case -1:
          if(gameState.mindsetTab == 0)
            gameState.mindsetTab = 1;
          else
            gameState.mindsetTab = (byte) (gameState.mindsetTab-1);
          break;

        case -7:
          state = 13;
          break;
      }
      break;

	case 21:
	  switch(key)
	  {
	    case -2:
	      if(gameState.attributePage == 3)
	        gameState.attributePage = 0;
	      else
	        gameState.attributePage = (byte) (gameState.attributePage+1);
	      break;

	    case -1:
	      if(gameState.attributePage == 0)
	        gameState.attributePage = 3;
	      else
	        gameState.attributePage--;
	      break;

	    case -7:
		  state = 13;
		  break;
	  }
	break;

	case 22:
	  switch(key)
	  {
	    case -2:
	      if(gameState.skillPage == 2)
	        gameState.skillPage = 0;
	      else
	        gameState.skillPage++;
	      break;

	    case -1:
	      if(gameState.skillPage == 0)
	        gameState.skillPage = 2;
	      else
	        gameState.skillPage--;
	      break;

	    case -7:
		  state = 13;
	      break;
	  }
	break;

    case 23:
      if(key == 49)
      {
        gameState.scheduleIndex = (byte) (gameState.scheduleIndex+1);
        gameState.weekSlots[gameState.scheduleIndex] = 25;
        gameState.slideX = 0;
        state = 46;
      }
      if(key == -7)
        state = 16;
      break;

    case 24:
      switch(key)
      {
        case -2:
          if(gameState.clubIndex == 5)
            gameState.clubIndex = 0;
          else
            gameState.clubIndex = (byte) (gameState.clubIndex+1);
          break;

        case -1:
          if(gameState.clubIndex == 0)
            gameState.clubIndex = 5;
            else
            gameState.clubIndex = (byte) (gameState.clubIndex-1);
          break;

        case -5:
        case 49:
          gameState.scheduleIndex = (byte) (gameState.scheduleIndex+1);
          gameState.weekSlots[gameState.scheduleIndex] = (byte) (gameState.clubIndex + 13);
          gameState.slideX = 0;
          state = 46;
          break;

        case -7:
          state = 16;
          break;
      }
      break;

    case 25:
      switch(key)
      {
        case -2:
          if(gameState.fitnessIndex == 5)
            gameState.fitnessIndex = 0;
          else
            gameState.fitnessIndex = (byte) (gameState.fitnessIndex+1);
          break;

        case -1:
          if(gameState.fitnessIndex == 0)
            gameState.fitnessIndex = 5;
          else
          gameState.fitnessIndex = (byte) (gameState.fitnessIndex-1);
          break;

        case -5:
        case 49:
          gameState.scheduleIndex = (byte) (gameState.scheduleIndex+1);
          gameState.weekSlots[gameState.scheduleIndex] = (byte) (gameState.fitnessIndex + 19);
          gameState.slideX = 0;
          state = 46;
          break;

        case -7:
          state = 16;
          break;
      }
      break;

    case 26:
      switch(key)
      {
        case -2:
          if(gameState.drillIndex == 11)
            gameState.drillIndex = 0;
          else
            gameState.drillIndex = (byte) (gameState.drillIndex+1);
          break;

        case -1:
          if(gameState.drillIndex == 0)
            gameState.drillIndex = 11;
          else
            gameState.drillIndex = (byte) (gameState.drillIndex-1);
          break;

        case 49:
          gameState.scheduleIndex = (byte) (gameState.scheduleIndex+1);
          gameState.weekSlots[gameState.scheduleIndex] = (byte) (gameState.drillIndex + 1);
          gameState.slideX = 0;
          state = 46;
          break;

        case -7:
          state = 16;
          break;
      }
      break;

    case 27:
      if(key == 49)
      {
        gameState.scheduleIndex ++;
        gameState.weekSlots[gameState.scheduleIndex] = 26;
        gameState.slideX = 0;
        state = 46;
      }
      if(key == -7)
        state = 16;
      break;

    case 28:
      if(key == 49)
        state = 3;
      break;

    case 29:
      if(key == -6 || key == -7)
      state = 3;
      break;

    case 30:
      switch(key)
      {
        case -2:
          if(gameState.chatChoice == 1)
            gameState.chatChoice = 0;
          else
            gameState.chatChoice = (byte) (gameState.chatChoice+1);
        break;

        case -1:
          if(gameState.chatChoice == 0)
            gameState.chatChoice = 1;
          else
            gameState.chatChoice = (byte) (gameState.chatChoice-1);
        break;

        case 49:
        case -5:
          switch(gameState.chatChoice)
          {
            case 0:
              state = 33;
              gameState.message = gameState.player.relieveStrain();
              break;

            case 1:
              state = 34;
              gameState.message = gameState.player.eatMeal();
              break;
          }
          break;

        case -7:
          state = 14;
          break;
      }
    break;

    case 31:
      switch(key)
      {
        case -2:
          if(gameState.skillIndex == (byte) (gameState.player.itemNames.length-1))
            gameState.skillIndex = 0;
          else
          gameState.skillIndex = (byte) (gameState.skillIndex+1);
          break;

        case -1:
          if(gameState.skillIndex == 0)
            gameState.skillIndex = (byte) (gameState.player.itemNames.length-1);
          else
            gameState.skillIndex = (byte) (gameState.skillIndex-1);
          break;

        case 49:
        case -5:
          gameState.weekOpen = true;
          gameState.statusText = gameState.player.buyItem(gameState.skillIndex);
          state = 38;
          break;

        case -7:
          state = 14;
          break;
      }
      break;

    case 32:
      switch(key)
      {
        case -2:
          if(gameState.mealChoice == 1)
            gameState.mealChoice = 0;
          else
            gameState.mealChoice = (byte) (gameState.mealChoice+1);
          break;

        case -1:
          if(gameState.mealChoice == 0)
            gameState.mealChoice = 1;
          else
            gameState.mealChoice = (byte) (gameState.mealChoice-1);
          break;

        case 49:
        case -5:
          switch(gameState.mealChoice)
          {
            case 0:
              gameState.message = gameState.player.cureInjury();
              state = 36;
              break;

            case 1:
              gameState.message = gameState.player.recoverFitness();
              state = 37;
              break;
          }
          break;

        case -7:
          state = 14;
          break;
      }
      break;

    case 33:
      gameState.weekOpen = true;
      if(key == 49)
        state = 3;
      break;

    case 34:
      if(key == 49 || key == -5)
      {
        if(gameState.player.lastActionOk)
        {
          gameState.weekOpen = true;
          state = 3;
        }
        else
          state = 30;
      }
    break;

    case 36:
      if(key == 49 || key == -5)
      {
        if(gameState.player.lastActionOk)
        {
          gameState.weekOpen = true;
          state = 3;
        }
        else
          state = 32;
      }
    break;

    case 37:
      if(key == 49 || key == -5)
      {
        if(gameState.player.lastActionOk)
        {
          gameState.weekOpen = true;
          state = 3;
        }
        else
          state = 32;
      }
    break;

    case 38:
      switch(key)
	  {
	    case -1:
	    case -2:
	      if (gameState.weekOpen && !gameState.player.lastActionOk)
	        state = 31;
	      break;

	    case 49:
	    case -5:
	      if(gameState.weekOpen && !gameState.player.lastActionOk)
	  	    state = 31;
		  else
		    state = 3;
	      break;
	  }
	break;

    case 39:
	  if(key == -2)
      {
        gameState.weekEnded = true;
            if(gameState.dialogShown)
                gameState.dialogIndex = (byte) (gameState.dialogIndex+2);
            if(!gameState.dialogShown && gameState.weekReady)
                gameState.stepIndex ++;
        }
      break;

    case 40:
      if(key == 49)
      {
        state = 16;
        gameState.scheduleIndex = -1;
      }
      if(key == -7)
        state = 46;
    break;

    case 41:
    case 47:
      gameState.weekOpen = false;
      gameState.player.lastActionOk = false;
      gameState.matchPrepared = false;
      if(gameState.dialogShown)
        gameState.dialogIndex = (byte) (gameState.dialogIndex+2);
      if(state == 47 && key == 49)
      {
        gameState.player.turnCount = gameState.player.turnCount+4;
        state = 3;
      }
      break;

    case 42:
    switch(key)
    {
      case -2:
        gameState.playerChoice ++;
        if(gameState.playerChoice > 2)
          gameState.playerChoice = 0;
        break;

      case -1:
        gameState.playerChoice = (byte) (gameState.playerChoice-1);
        if(gameState.playerChoice < 0)
          gameState.playerChoice = 2;
        break;

      case 49:
      case -5:
        Random rand = new Random();
        gameState.opponentChoice = (byte) (Math.abs(rand.nextInt()) % 3);
        state = 43;
        break;
    }
    break;

    case 43:
      if(key == -2 &&
      ((gameState.playerChoice == 0 &&
        gameState.opponentChoice == 2) ||
        (gameState.playerChoice == 1 &&
        gameState.opponentChoice == 0) ||
        (gameState.playerChoice == 2 &&
        gameState.opponentChoice == 1)))
      {
        gameState.matchOutcomeStage = 1;
    }
    if(key == 49)
    {
      if(gameState.playerChoice == gameState.opponentChoice)
      {
        state = 42;
        break;
	  }
	  if((gameState.playerChoice == 0 &&
	         gameState.opponentChoice == 2) ||
	         (gameState.playerChoice == 1 &&
	         gameState.opponentChoice == 0) ||
	         (gameState.playerChoice == 2 &&
	         gameState.opponentChoice == 1))
	        {
	          if(gameState.matchOutcomeStage == 1)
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
          if(gameState.scheduleIndex >=3)
          {
            state=39;
            break;
          }
          state = 16;
        break;

        case -7:
          state = 40;
        break;
      }
      break;

    case 100:
      switch(key)
      {
        case -2:
          if (!gameState.player.ownedItems.isEmpty())
          {
            if (gameState.shopIndex == (byte) (gameState.shopItems.length - 1))
              gameState.shopIndex = 0;
            else
              gameState.shopIndex++;
          }
          break;

        case -1:
          if (!gameState.player.ownedItems.isEmpty())
          {
            if (gameState.shopIndex == 0)
              gameState.shopIndex = (byte) (gameState.shopItems.length - 1);
            else
              gameState.shopIndex--;
          }
          break;

        case 49:
        case -5:
          if(!gameState.player.ownedItems.isEmpty())
            gameState.player.equipItem(gameState.shopIndex);
        break;

        case -7:
          state = 3;
        break;
      }
    break;
    default:
	  break;
    }
  }

  public void run()
  {
    do
      try
      {
	    while(true)
	    {
          if(gameState.repaintNeeded)
	      {
			Thread.sleep(40L);
		    gameState.repaintNeeded = false;
		    ((Canvas) gameState).repaint();
	      }
        }
	  }
      catch(Exception exception)
      {
        exception.printStackTrace();
      }
    while(true);
  }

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

  public void start()
  {
    if(renderThread==null)
      renderThread = new Thread(this);
    renderThread.start();
    return;
  }
}
