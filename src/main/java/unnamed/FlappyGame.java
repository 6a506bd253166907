/*
 * Advances and draws a vertically scrolling scene each frame. update counts frames, moves two
 * stacked background layers down at a rate set by the phase, walks two images across the screen
 * and picks the next phase from their heights. paint tiles the layers across a 128-pixel width,
 * then draws the two images, the particles and the stage shifted up by 75 pixels. reset puts the
 * layers and images at their start positions and clears the particles and the stage scroll. The
 * phase is a static field of GameState, which update reads before it recomputes it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

/** Class: FlappyGame
 * The game's background, drawn under the actors.
 * - Scrolls the two background layers.
 * - Moves the two ship images and switches the game phase.
 * - Draws the particles and the stage on top.
 */
public final class FlappyGame extends BaseCanvas
{
	private GameState   state     = new GameState();
	private Particles   particles = new Particles();
	private Stage       stage     = new Stage();
	
    // update method
    public final void update()
    {
    	state.frameCount++;
    	
    	// The phase here is the one set on the previous call. Phases 0 and 1 step the layers every
    	// 9 frames and phase 2 every 3, while any other value keeps the last interval.
    	switch (GameState.phase)
    	{
    		
    		case 0:
    			state.moveInterval = 9;
    			break;
    		case 1:
    			state.moveInterval = 9;
    			break;
    		case 2:
    			state.moveInterval = 3;
    			break;
    	}

    	// Move the backgrounds.
    	if(state.frameCount % state.moveInterval == 0)
    	{
    		state.backY++;
    		state.frontY++;
    	}
    	// Background reset?
    	if(state.backY > 160)
    	{
    		// Whichever layer passes y 160 is moved to sit just above the other, so the pair keeps
    		// covering the screen.
    		state.backY =state.frontY - state.backImage.getHeight();
    	}
    	else if(state.frontY > 160)
    	{
    		// Only a front-layer wrap also restarts both images, with the ship at 100,25 rather
    		// than reset's 250,100.
    		state.frontY = state.backY - state.frontImage.getHeight();
    		state.shipX = 100;
    		state.shipY = 25;
    		state.shipTimer = 0;
    		GameState.otherX = 2000;
    		GameState.otherY = 1000;
    		state.otherTimer = 0;
    	}
    	
    	// Move the ship.
    	if(state.frameCount % 3 == 0)
    	{
    		// The ship moves 2 left and 1 up while its centre is right of x 64. Since x changes by
    		// 2, the centre lands on 64 or 63 depending on parity, so both are tested. For
    		// example, shipX 100 with width 20 gives centre 110, which reaches 64 after 23 steps.
    		// It then waits until shipTimer passes 30, and after that it keeps moving down-left.
    		if(state.shipX + state.shipImage.getWidth()/2 > 64)
    		{
    			state.shipX -= 2;
    			state.shipY--;
    		}
    		else if(state.shipX + state.shipImage.getWidth()/2 == 64 || state.shipX + state.shipImage.getWidth()/2 == 63)
    		{
    			state.shipTimer++;
    			if(state.shipTimer > 30)
    			{
					state.shipX -= 2;
					state.shipY++;
				}
    		}
    		else
    		{
    			state.shipX -= 2;
    			state.shipY++;
    		}
    		
    		// The other image takes the same path but waits until otherTimer passes 60.
    		if(GameState.otherX + state.otherImage.getWidth()/2 > 64)
    		{
    			GameState.otherX -= 2;
    			GameState.otherY--;
    		}
    		else if(GameState.otherX + state.otherImage.getWidth()/2 == 64 || GameState.otherX + state.otherImage.getWidth()/2 == 63)
    		{
    			state.otherTimer++;
    			if(state.otherTimer > 60)
    			{
					GameState.otherX -= 2;
					GameState.otherY++;
				}
    		}
    		else
    		{
    			GameState.otherX -= 2;
    			GameState.otherY++;
    		}
    		
    		
    	}
    	
    	// Have we changed phase?
    	if(state.shipY < 400)
    	{
    		// Phase 0 while the ship is above y 400, phase 1 once only the other image is, phase 2
    		// when both are at or below it.
    		GameState.phase = 0;
    	}
    	else if(GameState.otherY < 400)
    	{
    		GameState.phase = 1;
    	}
    	else
    	{
    		GameState.phase = 2;
    	}
    	
    	// Scroll scroll-able elements
    	particles.advance();
    	Stage.advanceScroll();
    }
    
    public final void paint(Graphics graphics)
    {
    	// Background layers
    	if(state.backImage != null)
    	{
    		// 128/width+1 copies cover the 128-pixel width, e.g. width 50 gives 3 copies.
    		for(int i = 0; i < 128/state.backImage.getWidth()+1; i++)
    		{
    			GameUtil.drawImage(graphics, state.backImage , i * state.backImage.getWidth(), state.backY, Graphics.TOP | Graphics.LEFT);
    		}
    	}
    	
    	if(state.frontImage != null)
    	{
    		// The front layer is drawn after the back one, so it covers it where they overlap.
    		for(int i = 0; i < 128/state.frontImage.getWidth()+1; i++)
    		{
    			GameUtil.drawImage(graphics, state.frontImage , i * state.frontImage.getWidth(), state.frontY, Graphics.TOP | Graphics.LEFT);
    		}
    	}
    	
    	GameUtil.drawImage(graphics, state.shipImage , state.shipX, state.shipY, Graphics.TOP | Graphics.LEFT);
    	GameUtil.drawImage(graphics, state.otherImage , GameState.otherX, GameState.otherY, Graphics.TOP | Graphics.LEFT);
    	
    	// Draw Sprites;
    	particles.draw(graphics);
    	
    	// The stage is on top of everything.
    	graphics.translate(0, -75);
		// Shifting the origin up 75 and restoring it afterwards leaves this Graphics at its
		// original origin for any later drawing.
		stage.draw(graphics);
		graphics.translate(0, 75);
    }
    
    public final void reset()
    {
    	// Reset Relevant display variables
    	state.backY           = 160 - state.backImage.getHeight();
    	// The back layer ends at y 160 and the front layer is stacked directly above it, so
    	// scrolling starts with no gap between them.
    	state.frontY          = state.backY - state.frontImage.getHeight();
    	
    	state.shipX           = 250;
    	state.shipY           = 100;
    	state.shipTimer       = 0;
    	
    	GameState.otherX           = 2000;
    	GameState.otherY           = 1000;
    	state.otherTimer           = 0;
    	
    	GameState.phase			   = 0;
    	
    	particles.reset();
    	
    	// Reset the stage's scroll
    	Stage.resetScroll();
    }

}
