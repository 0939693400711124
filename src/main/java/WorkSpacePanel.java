import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Polygon;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JPanel;

/**
 * WorkSpacePanel is a JPanel used to interact with the Finite Automata.  The FA is drawn on it and it is where
 * the transitions, states, and input is added, selected, modified and removed.
 */
public class WorkSpacePanel extends JPanel implements MouseListener, MouseMotionListener
{
  /**
   * Different states that the Panel can attain depending on the current operation.
   */

  public final static int NONE = 0;
  public final static int NEWFILE = 1;
  public final static int ADDSTATE = 2;
  public final static int ADDTRANSITION = 3;

  private FA fa = null;
  /**
   * container is static, so every panel reports status to the editor passed in the latest
   * setContainer call.
   */
  private static FAEditor container;
  private Graphics g;

  private State DstState = null;
  private State SrcState = null;
  private State selectedState = null;
  private State state = null;

  private String faName="File_1";
  private static String faType;
  private String stateName="q0";

  private Transition selectedTrans = null;
  private Transition transition = null;

  private char[] IA;
  private String[] args = new String[2];
  private boolean accepting = false;
  private char input;

  private int Radius = 25;
  private int command = NONE;
  private int dstX;
  private int dstY;
  private int srcX;
  private int srcY;

  Color lightblue = new Color (141, 198, 254);
  Color lightgreen = new Color (142, 253, 236);
  Color darkblue = new Color (10, 19, 107);
  Color lightpink = new Color (254, 158, 141);
  Color lightyellow = new Color (248, 254, 169);
  Color darkpink = new Color (254, 134, 120);
  Color blue_accept = new Color (102,165,242);

  /**
   * WorkSpacePanel is the basic constructor of the class, it registers the panel as its own mouse and mouse motion listener.
   */
  public WorkSpacePanel ()
  {
    super ();
    addMouseListener (this); addMouseMotionListener (this);
  }

  /**
   * setAccepting() assigns the value of the accept boolean variable.  The variable determines whether a created state will be
   * an accept state or not.
   *
   * @param boolean accepting
   */
  public void setAccepting (boolean accepting)
  {
    this.accepting = accepting;
  }

  /**
   * setAlphabet() sets the alphabet that is given to a newly created FA.
   * @param char[] input alphabet input
   */
  public void setAlphabet (char[] input)
  {
    IA = input;
  }

  /**
   * setCommand() is used to set command in the Workspace, this is in order to know what action the user wants to perform
   * such as adding a state, transition, etc..
   *
   * @param int x corresponding command
   */
  public void setCommand (int x)
  {
    command = x;
    // Switching command discards a source picked by a half-finished transition.
    SrcState = null;
  }

  /**
   * setContainer() is used to set the editor that contains the Workspace.
   *
   * @param FAEditor c corresponding frame
   */
  public void setContainer (FAEditor c)
  {
    container = c;
  }

  /**
   * setFA() is used to set the finite automata to be painted in the Workspace.
   *
   * @param FA fa corresponding finite automata
   */
  public void setFA (FA fa)
  {
    this.fa = fa;
  }

  /**
   * setFaAlphabet() is used to set the alphabet of the FA.
   * @param char[] input alphabet input
   */
  public void setFaAlphabet (char[] input)
  {
    fa.setAlphabet (input);
  }

  /**
   * getFa() gets the inputted FA
   */
  public FA getFa()
  {
    return fa;
  }

  /**
   * setFaName() sets the inputted name of the FA
   *
   * @param String inputName inputted name of the FA
   */
  public void setFaName (String inputName)
  {
    faName = inputName;
  }

  /**
   * setFaType() sets the inputted type of the Finite Automata, could be a DFA, NFA, e-NFA or just FA depending on the type of automata inputted by the user.
   *
   * @param String Inputtype type of inputted automata
   */
  public static void setFaType (String inputType)
  {
    faType = inputType;
  }

  /**
   * getFaType() gets the type of the inputted FA.
   *
   */
  public static String getFaType ()
  {
    return faType;
  }

  /**
   * isItDFA() checks if the inputted automaton is a DFA.
   *
   */
  public static boolean isItDFA ()
  {
    // The comparison is case-sensitive against lowercase names. faType is static and shared by
    // every panel, and a null faType throws NullPointerException here.
    if(faType.equals ("dfa"))
      return true;
    return false;
  }

  /**
   * isItNFA() checks if the inputted automaton is an NFA.
   *
   */
  public static boolean isItNFA ()
  {
    if(faType.equals ("nfa"))
      return true;
    return false;
  }

  /**
   * isIteNFA() checks if the inputted automaton is an e-NFA.
   *
   */
  public static boolean isIteNFA ()
  {
    if(faType.equals ("enfa"))
      return true;
    return false;
  }

  /**
   * isItFA() checks if the inputted automaton is a general FA.
   *
   */
  public static boolean isItFA ()
  {
    if(faType.equals ("fa"))
      return true;
    return false;
  }

  /**
   * getOccupiedState() checks whether or not the place that has been clicked on by the user
   * is a state's location by identifying the distance between it and all the states in the FA
   * and returning the index of the state which was clicked on, or -1 if none.
   *
   * @param fa inputted FA
   * @param e inputted mouse coordinates
   */
  public int getOccupiedState(FA fa, MouseEvent e) 
  {
    for (int i = 0; i < fa.getStateCount(); i++) {
      // This leaves the field state pointing at the last state tested. On a hit that is the
      // clicked state, which mouseDragged then moves.
      state = fa.getStateAt (i);
      double d = Point.distance (state.getX(), state.getY(), e.getX(), e.getY());
        // Radius is 25 for selecting but 50 while adding states, so a new centre must be at least
        // two radii from every existing one. When circles overlap, the lowest index wins.
        if (d <= Radius) {
          return i;
        }
    }
  return -1;
  }

  /**
   * getOccupiedTransition() checks if a transition has been selected
   * depending on where the mouse is situated.
   *
   * param fa inputted FA
   * param MouseEvent e inputted Mouse event
   */
  public int getOccupiedTransition(FA fa, MouseEvent e) {

    for (int i = 0; i < fa.getTransitionCount(); i++)
    {
      Transition t = fa.getTransitionAt(i);
      if(t != null)
      {

        Point p = getTCoordinates(t.getSource(), t.getDestination());
        int tx = (int)p.getX()-5;
        int ty = (int)p.getY()-15;
        // This mirrors the per-index shift in drawInputBox, so the hit area matches the drawn box.
        for (int j=0; j<t.getIndex(); j++)
            tx+=15;

        int x = e.getX();
        int y = e.getY();

      if (x>=tx && x<=tx+15 && y>=ty && y<=ty+20)
      {
        return i;
      }
      }
    }
    return -1;
  }

  /**
   * setSelectedState() sets the a state to the selected state.
   *
   * param State s
   */
  public void setSelectedState (State s)
  {
    selectedState = s;
  }

  /**
   * getSelectedState() gets the selected state.
   *
   */
  public State getSelectedState ()
  {
    return selectedState;
  }

  /**
   * setSelectedTransition() sets a transition to the selected transition
   *
   * param Transition t
   */
  public void setSelectedTransition (Transition t)
  {
    selectedTrans =t;
  }

  /**
   * getSelectedTransition() gets the selected transition
   *
   */
  public Transition getSelectedTransition ()
  {
    return selectedTrans;
  }

  /**
   * setStateName() sets the inputted name to be the name of the added state.
   * Name is initalized to a default "q0".
   *
   * param String inputName
   */
  public void setStateName (String inputName)
  {
    stateName = inputName;
  }

  /**
   * getTCorrdinates() finds the closest pair of edge points between
   * the two states involved in the transition, stores them as the line
   * end points and returns the position of the transition's input box.
   *
   * param State source
   * param State destination
   */
  public Point getTCoordinates(State source, State destination)
  {

    // Besides returning the input box point, this sets the fields srcX, srcY, dstX and dstY, which
    // drawTransition reads right after the call. The call must therefore come before any line or
    // loop is drawn.
    int r = 25;
    int x1 = source.getX();
    int y1 = source.getY();
    int x2 = destination.getX();
    int y2 = destination.getY();
    double d = 0, distance = Point.distance (x1, y1, x2, y2);
    
    // Edge points lie on the 45-degree diagonals of a radius-25 circle, an offset of 25/√2 ≈
    // 17.68. The source uses lower-right and upper-left, and the destination uses upper-right and
    // lower-left.
    double[][] src = { {x1+r/Math.sqrt(2),y1+r/Math.sqrt(2)},{x1-r/Math.sqrt(2),y1-r/Math.sqrt(2)} };   
    double[][] dst = { {x2+r/Math.sqrt(2),y2-r/Math.sqrt(2)},{x2-r/Math.sqrt(2),y2+r/Math.sqrt(2)} };
    
        // For a self loop, the oval's corner is 15 left of and 52 above the centre. The 30-pixel
        // loop then spans y-52 to y-22 and overlaps the top of the circle (y-25) by 3 pixels. The
        // box starts 5 pixels right of the oval's left edge.
        if(source == destination)
        {
          srcX = x1-15;
          srcY = y1-52;
          return new Point(srcX+5, srcY);
        }
    
        // A pair is kept only if it is closer than the two centres. When no pair qualifies, srcX,
        // srcY, dstX and dstY keep the values from the previous call.
        for(int i=0;i<src.length;i++)
        {
          for(int j=0;j<dst.length;j++)
          {
            d = Point.distance(src[i][0],src[i][1],dst[j][0],dst[j][1]);
            
                if(d < distance) 
                  {
                    distance = d;
                    srcX = (int)src[i][0];
                    srcY = (int)src[i][1];
                    dstX = (int)dst[j][0];
                    dstY = (int)dst[j][1];
                  }
          }
        }
        // The input box sits a third of the way from the source edge point toward the destination
        // edge point. For a source at (100,100) and a destination at (200,100), the closest pair
        // is (117,117) and (182,117), so the box point is (117+65/3, 117) = (138,117).
        return new Point(srcX+(dstX-srcX)/3,srcY+(dstY-srcY)/3);
  }



/**
   * setTransInput() sets the transition input.
   *
   * param String input
   */
  public void setTransInput (String input) {

    // The input needs at least one character. "\e" maps to FAChecker's epsilon character, and any
    // other string keeps only its first character. An empty string throws at charAt(0), and a lone
    // backslash throws at charAt(1).
    if( (input.charAt(0)=='\\') && (input.charAt(1)=='e'))
      this.input = FAChecker.epsilonChar ();
    else
      this.input = input.charAt (0);
  }

  /**
   * checkStateSelect() clears any currently selected state and then
   * selects the state under the user's click, if there is one.
   * 
   * It is also responsible for calling the method that changes the color of selected states.
   *
   * param MouseEvent e, the inputted mouse event
   */
  public void checkStateSelect(MouseEvent e) 
  {
    if ( selectedState != null)
    {
      selectedState = null;
      repaint();
      container.setStatus("");
    }
    
    // reSelectState draws with g, which mouseClicked sets from getGraphics before calling this.
    if( getOccupiedState(fa,e) >= 0)
    {
      selectedState = fa.getStateAt( getOccupiedState(fa,e) );
      reSelectState(selectedState,g);
      container.setStatus("State " + selectedState.getName() );
    }
  }

  /**
   * checkTransSelect() clears any currently selected transition and then
   * selects the transition under the user's click, if there is one.
   *
   * It is also responsible for changing colors to selected items in the workspace.
   * 
   * param MouseEvent e, the inputted mouse event
   */
  public void checkTransSelect(MouseEvent e) 
  {
    if ( selectedTrans != null)
    {
      selectedTrans = null;
      repaint();
      container.setStatus("");
    }
    
    if( getOccupiedTransition(fa,e) >= 0)
    {
      selectedTrans = fa.getTransitionAt( getOccupiedTransition(fa,e) );
      reSelectTransition(selectedTrans,g);
      container.setStatus("Transition from state " + selectedTrans.getSource().getName() + " to state " + selectedTrans.getDestination().getName() + " on input " + String.valueOf(selectedTrans.getInput()));
    }
  }

  /**
   * deSelectState() draws a state in its unselected colors
   * on the workspace, along with the start arrow if it is the starting state.
   *
   * param State state, inputted state
   * param Graphics g, used for drawing
   */
  public void deSelectState (State state,Graphics g)
  {
    Graphics2D g2d = (Graphics2D)g;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
    g2d.setFont(new Font (g2d.getFont().getName(), Font.BOLD, g2d.getFont().getSize()));
    String stateName = state.getName();
    int nameLength = stateName.length();
    
    // Names longer than four characters are cut to four plus an ellipsis. Centring assumes about 6
    // pixels per character, so "q10" starts 9 pixels left of the centre.
    if(nameLength > 4) {
      stateName = stateName.substring (0,4) + "...";
      nameLength = 4;
    }
    if(state.getAcceptFlag()) 
    {
      g2d.setColor (blue_accept);
      g2d.fillOval( state.getX()-25, state.getY()-25, 2*25, 2*25);
      g2d.setColor (darkblue);
      g2d.fillOval( state.getX()-23, state.getY()-23, 2*23, 2*23);
      g2d.setColor (blue_accept);
      g2d.fillOval( state.getX()-21, state.getY()-21, 2*21, 2*21);
      g2d.setColor (darkblue);
      g2d.drawString(stateName, state.getX()-nameLength*6/2 , state.getY());
    }
    else 
    {          
      g2d.setColor (lightblue); 
      g2d.fillOval( state.getX()-25, state.getY()-25, 2*25, 2*25);
      g2d.setColor (darkblue);
      g2d.drawString(stateName, state.getX()-nameLength*6/2 , state.getY());
    }
    if(fa.getStartingState() == state) 
    {    
      // The start arrow's tip is 20 pixels left of the centre, inside the circle, and its base is
      // 30 pixels left. Because it is drawn after the circle, it overlaps the circle's left side.
      Polygon arrowhead = new Polygon ();
      arrowhead.addPoint (state.getX()-20, state.getY());
      arrowhead.addPoint (state.getX()-30, state.getY()-25);
      arrowhead.addPoint (state.getX()-30, state.getY()+25);
      g2d.setColor (lightgreen);
      g2d.fillPolygon (arrowhead);
      g2d. setColor (lightpink);
      g2d.drawPolygon (arrowhead);
    }
  }

  /**
   * deSelectTransition() draws all transitions of the FA in their
   * unselected colors on the workspace.
   * 
   * param Transition t, inputted transition
   * param Graphics g, used for drawing
   */
  public void deSelectTransition (Transition t, Graphics g) {

    if (fa != null)
      {
        for (int i = 0; i < fa.getTransitionCount(); i++)
          {
            drawTransition ( fa.getTransitionAt (i),false,g);
          }

        // After every line is redrawn, the endpoints of t are repainted over them.
        if (t != null)
          {
            deSelectState (t.getSource(), g);
            deSelectState (t.getDestination(), g);
          }
      }
  }


  /**
   * drawArrowHead() draws the arrow head of a transition at the destination point,
   * pointing away from the source point.
   *
   * @param int srcX, x coordinate of source
   * @param int srcY, y coordinate of source
   * @param int dstX, x coordinate of destination
   * @param int dstY, y coordinate of destination
   * @param int radius, length of the arrow head sides
   * @param g, used for drawing
   */
  public void drawArrowHead (int srcX, int srcY, int dstX, int dstY, int radius, Graphics g)
  {
    // Directions are worked out in y-up coordinates by subtracting from the screen height, then
    // flipped back before drawing. The height cancels out, so only the direction between the two
    // points matters.
    Graphics2D g2d = (Graphics2D) g;
    double m = 0;
    Polygon arrowhead = new Polygon ();
    Dimension screenSize =
    Toolkit.getDefaultToolkit().getScreenSize();
    int screenHeight = screenSize.height;
    int newdstY = screenHeight - dstY;
    int newsrcY = screenHeight - srcY;
    double theta1, theta2; 
      if (srcX != dstX)
        {
          m = (double)(newdstY-newsrcY) / (dstX-srcX);
          double theta = Math.atan (m);

          // The two sides point back toward the source at 45 degrees either side of the line. With
          // the destination to the right, the back direction is 180+theta, giving 135+theta and
          // 225+theta. With it to the left, the back direction is theta, giving 45+theta and
          // theta-45 (written as +270).
          if (m >= 0)
            {
              if (dstX > srcX)
                {
                  theta1 = 135 + Math.toDegrees (theta);
                  theta2 = theta1 + 90;
                }
              else
                {
                  theta1 = 45 + Math.toDegrees (theta);
                  theta2 = theta1 + 270;
                }
            }
          else
            {
              if (dstX > srcX)
                {
                  theta1 = 135 + Math.toDegrees (theta);
                  theta2 = theta1 + 90;
                }
              else
                {  theta1 = 45 + Math.toDegrees (theta);
                  theta2 = theta1 + 270;
                }
            }
        }
      else
        if (newdstY > newsrcY)
          {
            double theta = 90;
            theta1 = theta + 135; theta2 = theta1 + 90;
          }
        else
          {
            double theta = 90;
            theta1 = theta - 45; theta2 = theta1 + 90;
          }
    // radius is the length of each side, and drawTLine passes 10.
    int x1 = (int)(radius * Math.cos (Math.toRadians (theta1)) + dstX);
    int y1 = (int)(radius * Math.sin (Math.toRadians (theta1)) + newdstY);
    int x2 = (int)(radius * Math.cos (Math.toRadians (theta2)) + dstX);
    int y2 = (int)(radius * Math.sin (Math.toRadians (theta2)) + newdstY);
    y1 = screenHeight - y1;
    y2 = screenHeight - y2;
    arrowhead.addPoint (dstX, dstY);
    arrowhead.addPoint (x1, y1);
    arrowhead.addPoint (x2 , y2);
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
    g2d.fillPolygon (arrowhead);
  }

  /**
   * drawInputBox() draws the transition rectangle or box in the workspace
   * 
   * Both the rectangle and its contents are drawn, along with the given or inputted input string.
   * 
   * param int x, x coordinate of the rectangle
   * param int y, y coordinateof the rectangle
   * param int index, index of the transition
   * param String input, inputted input
   * @param selectFlag, selection flag
   * @param g, used for drawing
   */
  public void drawInputBox (int x, int y, int index, String input, boolean selectFlag,Graphics g) {

    Graphics2D g2d = (Graphics2D) g;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
    g2d.setFont(new Font (g2d.getFont().getName(), Font.BOLD, g2d.getFont().getSize()));
    // Each index shifts the box 15 pixels right, its own width, so transitions between the same
    // two states sit side by side. getOccupiedTransition uses the same offsets (x-5, y-15, 15 by
    // 20) for hit testing and must stay in step with this.
    for (int i=0; i<index; i++)
        x+=15;
    if (selectFlag)
        g2d.setColor(lightpink);
    else
        g2d.setColor(lightgreen);
    g2d.fillRect (x-5, y-15, 15, 20);
    
    if (selectFlag)
        g2d.setColor(lightyellow);
    else
        g2d.setColor(darkblue);
    g2d.drawRect (x-5, y-15, 15, 20);
    g2d.drawString (input,x,y);
    
  }

  
  /**
   * drawTLine() draws a line transition
   * 
   * It uses drawArrowHead in order to draw an arrow head for it as well.
   *
   * param int x1, x coordinate of the source
   * param int y1, y coordinate of the source
   * param int x2, x coordinate of the destination
   * param int y2, y coordinate of the destination
   * param Graphics g, used for drawing
   */
  public void drawTLine(int x1, int y1, int x2, int y2, Graphics g) {

    Graphics2D g2d = (Graphics2D) g;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
    g2d.drawLine(x1,y1,x2,y2);
    drawArrowHead(x1,y1,x2,y2,10,g);
  }

  /**
   * drawTLoop() draws a loop transition
   * 
   * It uses drawArrowHead in order to draw an arrow head for it as well.
   *
   * param int x, x coordinate of the transition
   * param int y, y coordinate of the transition
   * param Graphics g, used for drawing
   */
  public void drawTLoop (int x, int y, Graphics g)
  {
    Graphics2D g2d = (Graphics2D)g;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
    g2d.drawOval(x,y,30,30);
    drawArrowHead (x+40,y+10,x+20,y+30,10,g); 
  }
  
  /**
   * drawTranstion() uses the drawing methods to draw a transition in the workspace.
   * 
   * It takes into account if a transition is selected and if its a loop or a line through various if statements.
   *
   * param Transition t, inputted transition
   * param boolean selectFlag, inputted flag of whether or not the transition is selected
   * param Graphics g, used for drawing
   */
  public void drawTransition (Transition t, boolean selectFlag, Graphics g) 
  {
    if(t != null)
    {   
        State source = t.getSource();
        State destination = t.getDestination();
        String stringInput = String.valueOf(t.getInput());
        Point p = getTCoordinates(t.getSource(),t.getDestination());
        if(selectFlag)
            g.setColor(lightpink);
        else
            g.setColor( Color.BLACK );
        // Only the transition with index 0 draws the shared line or loop, and higher indexes add
        // just a box. A selected transition always redraws the line, in the selection color.
        if(t.getIndex() == 0 || selectFlag)
        {
            if(source==destination)
                drawTLoop(srcX,srcY,g);
            else
                drawTLine(srcX,srcY,dstX,dstY,g);
        }
        drawInputBox((int)p.getX(),(int)p.getY(),t.getIndex(),stringInput,selectFlag,g); 
    }
  }

  /**
   * mouseClicked() performs the current command at the clicked location,
   * such as selecting items, creating a new FA, adding a state or adding a transition.
   *
   * params MouseEvent e, inputted mouse event
   */
  public void mouseClicked (MouseEvent e)
  {
    if (command == NONE && fa != null)
    {
      g = getGraphics();
      // Radius returns to 25 so selection clicks must land inside the drawn circle.
      Radius = 25;
      checkStateSelect(e); checkTransSelect(e);
    }

    else if (command == NEWFILE)
    {
      g = getGraphics();
      Radius = 50;
      state = new State (stateName, accepting);

      state.setCoordinates (e.getX(), e.getY());
      // The accepting flag applies to one created state only and must be set again for the next
      // one.
      accepting = false;
      fa = new FA (faName);
      fa.setAlphabet (IA);
      fa.addState (state);
      repaint();
      command = NONE; 

      container.setStatus("");  
    }
    
    else if (command == ADDSTATE)
    {
      g = getGraphics();
      Radius = 50;

      // A click too close to an existing state is ignored, and the command stays ADDSTATE until a
      // free spot is clicked.
      if ( getOccupiedState(fa,e) == -1)
      {
        state = new State(stateName);

        state.setCoordinates (e.getX(), e.getY());
        state.setAcceptFlag(accepting);
        accepting = false;
        fa.addState(state);
        repaint();
        command = NONE;

        container.setStatus("");
      }
    }

    else if (command == ADDTRANSITION)
    {
      g = getGraphics();
      // The click is resolved through state selection. Only a click inside a state circle moves
      // the transition forward, and other clicks leave SrcState unchanged.
      checkStateSelect (e);

      if (selectedState != null)
      {
        if (SrcState==null)
        {
          SrcState = selectedState;

          if(isItDFA()==true)
          {
            // For a DFA, the source and current input are checked before a destination is asked
            // for. If the check fails, the whole command is dropped.
            if (FAChecker.isValidTransition (container, fa, SrcState, input) == false)
            {
              args[0] = SrcState.getName();
              args[1] = String.valueOf(input);
              SrcState = null;
              DstState = null;
              command = NONE;
              repaint();
            }
            else
              container.setStatus("Select the destination state for this transition...");
          }
          else if (isItNFA())
          {
            container.setStatus("Select the destination state for this transition of the NFA...");
          }
          else if (isIteNFA())
            {
              container.setStatus("Select the destination state for this transition of the e-NFA...");
            }
          else if (isItFA())
          {
            container.setStatus("Select the destination state for this transition of the FA...");
          }
        }

        else
        {
          // The second click may pick the source again, which draws as a loop.
          DstState = selectedState;
          Transition t = new Transition();
          t.setSource(SrcState);
          t.setDestination(DstState);
          t.setInput(input);
          fa.addTransition(t);
          drawTransition (t, false, g);  
          SrcState = null;
          DstState = null;
          command = NONE;

          resetStateSelected();
          repaint();
        }
      }
    }
  }

  /**
   * mouseDragged() moves the state under the mouse to the dragged position,
   * keeping it within the borders of the panel.
   * 
   * params MouseEvent e, inputted mouse event
   */
  public void mouseDragged(MouseEvent e)
  {

    if(fa != null)
    {
      // isMetaDown is true for the right button, so right-button drags never move a state. The
      // pointer must stay within Radius of the centre, so a drag that outruns the circle stops
      // moving it.
      if ( getOccupiedState(fa,e) >=0 && !e.isMetaDown())
      {
        int NewX = e.getX();
        int NewY = e.getY();
        Dimension panelSize = getSize();
        int panelWidth = panelSize.width;
        int panelHeight = panelSize.height;
        // Clamping keeps the centre one radius (25 pixels) from every edge so the circle stays
        // inside the panel.
        if(e.getX()<25)
          NewX = 25;
        if(e.getX()>panelWidth-25)
          NewX = panelWidth-25;
        if(e.getY()<25)
          NewY = 25;
        if(e.getY()>panelHeight-25)
          NewY = panelHeight-25;
        // state was set to the hit state by getOccupiedState above.
        state.setCoordinates(NewX,NewY);
        repaint();
      }
    }
  }

  /**
  * Mouse events that are not used by the workspace.
  */
  public void mouseEntered(MouseEvent e) {}
  public void mouseExited(MouseEvent e) {}
  public void mouseMoved(MouseEvent e) {}
  public void mousePressed(MouseEvent e) {}
  public void mouseReleased(MouseEvent e) {}

  /**
   * paintComponent() calls the drawing methods needed based on the user inputted values.
   * @param Graphics g, used for drawing in order to call other drawing methods
   */
  public void paintComponent (Graphics g) 
  {
      super.paintComponent (g);
      if (fa != null)
      {
        // Transitions are painted before states so the circles cover the line ends. The selected
        // transition is painted again on top of the others.
        if(fa.getTransitionCount()>0)
          {          
            deSelectTransition (null, g); 
            if(selectedTrans != null)
            {      
              reSelectTransition(selectedTrans,g);
            }      
          }
        for (int i = 0; i < fa.getStateCount(); i++)   
          {     
            state = fa.getStateAt(i);
            deSelectState(state,g);
            // The selected state is drawn twice, first normally and then in selection colors over
            // it.
            if(state == selectedState)
              reSelectState (state,g);   
          }
      }
  }
  /**
   * reSelectState() is responsible for changing colors of the selected state to be drawn in the panel
   *
   * @param State state, inputted state
   * @param g
   */
  public void reSelectState (State state, Graphics g)
  {
    Graphics2D g2d = (Graphics2D)g;
    g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
    g2d.setFont(new Font (g2d.getFont().getName(), Font.BOLD, g2d.getFont().getSize()));
    String stateName = state.getName();
    int nameLength = stateName.length();
    
    if(nameLength > 4) {
      stateName = stateName.substring(0,4)+"..";
      nameLength = 4;
    }
    if(state.getAcceptFlag())
    {
      g2d.setColor(darkpink);
      g2d.fillOval(state.getX()-25, state.getY()-25, 2*25, 2*25);
      g2d.setColor(darkblue);
      g2d.fillOval(state.getX()-23, state.getY()-23, 2*23, 2*23);
      g2d.setColor(darkpink);
      g2d.fillOval(state.getX()-21, state.getY()-21, 2*21, 2*21);
      g2d.setColor(darkblue);
      g2d.drawString(stateName, state.getX()-(nameLength*6)/2, state.getY());
    }
    else 
    {
      g2d.setColor(darkpink);
      g2d.fillOval(state.getX()-25, state.getY()-25, 2*25, 2*25);
      g2d.setColor(darkblue);
      g2d.drawString(stateName, state.getX()-(nameLength*6)/2, state.getY());
    }   
    if(fa.getStartingState() == state) 
    {
      Polygon arrowhead = new Polygon ();
      arrowhead.addPoint(state.getX()-20, state.getY());
      arrowhead.addPoint(state.getX()-30, state.getY()-25);
      arrowhead.addPoint(state.getX()-30, state.getY()+25);  
      g2d.setColor(lightgreen);
      g2d.fillPolygon(arrowhead);
      g2d. setColor(lightpink);
      g2d.drawPolygon(arrowhead); 
    }
  }

     /**
   * reSelectTransition() draws the transition in its selected colors and redraws its source and destination states.
   *
   * param Transition t inputted transition
   * param g grpahics.
   */
  public void reSelectTransition (Transition t, Graphics g)
  {
    drawTransition (t,true,g);
    // The endpoint states are redrawn after the highlighted line so the line does not cover them.
    deSelectState (t.getSource(), g);
    deSelectState (t.getDestination(), g);
  }
  /**
   * The following methods reset the workspace or its current selections.
   */
    public void reset() 
  {
    // faName and stateName are kept for the next FA.
    fa = null;
    selectedState = null;
    selectedTrans = null;
    command = NONE;
    repaint();
  }

  public void resetStateSelected()
  {
    g = getGraphics(); 
    if ( selectedState != null)
    {
      deSelectState(selectedState,g);
      selectedState = null;
    }
    container.setStatus("");
  }

  public void resetTransSelected(){

    g = getGraphics(); 
    deSelectTransition(selectedTrans, g); 
    selectedTrans = null;
    container.setStatus("");
  }
}
