/*
 * Modal dialog that runs a word through the FA drawn on the workspace panel, one transition per
 * Next press or all at once with Play, highlighting the current state. Begin validates the text
 * with FAChecker, puts the start state first in the path vector and locks the input field. Next
 * and Play follow fa.getTransition from the last state on the path, and Prev pops the path. At the
 * end of the word, acceptance is reported from the final state's flag. After a result or a cancel,
 * the controls return to their pre-simulation state and the dialog moves back to where it was
 * before Begin.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

public class FASimulateDialogBox // Dialog box that simulates the FA
extends JDialog
implements ActionListener
{
     // Declare private variables.
		  
     private FA	fa;					// Finite Automaton
     /**
      * The parent frame, cast to FAEditor, so the dialog must be created with an FAEditor; it is
      * passed to FAChecker when the input is validated.
      */
     private FAEditor 			container;  
     private JButton jbtCancel, jbtNext, jbtPlay, jbtPrev, jbtStart;	// Buttons 
     private JTextField simInput, status;		// TextFields
     /**
      * Saved at Begin and restored when a simulation ends or is cancelled.
      */
     private Point location;						// Location to return to
     private State state;					// States
     private String input;				// String
     /**
      * States visited so far, start state first. While stepping, its size is n + 1, which lets
      * Prev pop back one step at a time.
      */
     private Vector StateList = new Vector();
     private WorkSpacePanel workSpacePanel;		// FA is drawn
     /**
      * False while a simulation runs, so Cancel then stops the run instead of hiding the dialog.
      */
     private boolean isExitAllowed = true;		// Boolean value
     private char in;					// Character
     /**
      * Index of the next input character to consume; in holds that character.
      */
     private int n = 0;					// Integer
     
     public FASimulateDialogBox(JFrame parent, WorkSpacePanel inputSpacePanel)	// Constructor
     { 
         // Modal, so the parent frame takes no input while the dialog is open.
         super(parent, true);
         workSpacePanel = inputSpacePanel;
	 container = (FAEditor) parent;
         setTitle("Simulate FA");
         setSize(380, 200);
         
	 JPanel p1 = new JPanel();			 	  // Input Panel
         p1.setLayout(new FlowLayout());
         p1.add(new JLabel("Enter String to Simulate "));
         p1.add(simInput = new JTextField(10));
         
	 JPanel pSim = new JPanel();			 	  // Simulation Panel
         pSim.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 0));
         pSim.add(jbtPrev = new JButton(new ImageIcon("icons/previous.gif")));
         pSim.add(jbtNext = new JButton(new ImageIcon("icons/next.gif")));
         pSim.add(jbtPlay = new JButton(new ImageIcon("icons/play.gif")));
         
	 JPanel pMain = new JPanel();	 			 	  // Main Panel
         pMain.setLayout(new FlowLayout(FlowLayout.CENTER, 0, 5));
         pMain.add(p1);
         pMain.add(pSim);
         pMain.setBorder(new TitledBorder("Simulation Input"));
         
	 JPanel pButtons = new JPanel();			 	  // Buttons Panel
         pButtons.setLayout(new FlowLayout(FlowLayout.RIGHT, 10, 10));
         pButtons.add(jbtStart = new JButton("Begin Simulation"));
         pButtons.add(jbtCancel = new JButton("Exit Simulation"));
         jbtPlay.setEnabled(false);
         jbtPrev.setEnabled(false);
         jbtNext.setEnabled(false);
         
 	 getContentPane().setLayout(new BorderLayout());		  
         getContentPane().add(status = 
	     new JTextField("Waiting to begin simulation..."), BorderLayout.NORTH);
         getContentPane().add(pMain, BorderLayout.CENTER);
         getContentPane().add(pButtons, BorderLayout.SOUTH);
         status.setEnabled(true);
         status.setEditable(false);
         jbtStart.addActionListener(this);
         jbtCancel.addActionListener(this);
         jbtPlay.addActionListener(this);
         jbtPrev.addActionListener(this);
         jbtNext.addActionListener(this);
     }

     
    public void actionPerformed(ActionEvent e)       // actionPerformed Method
    {
        if (e.getSource() instanceof JButton)		 // If event source is button
        {
      	  if (e.getSource() == jbtStart)		 // Start button	
          {
		    input = simInput.getText();		 // Retrieve input
		    
                    // Nothing changes unless FAChecker accepts the string for the FA currently on
                    // the panel.
                    if (FAChecker.isValidInputString(container, workSpacePanel.getFa(), input))			    
		    {			    
        		//  Move the dialog box to the top-right of the screen

           	    	Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            		Dimension boxSize = getSize();
            		location = getLocation();

            		// Puts the dialog 50 pixels from the top edge and 50 pixels left of the right
            		// screen edge.
            		setLocation(screenSize.width - boxSize.width - 50, 50);

	   //	   Initialise the simulation components and fields

            		simInput.setEditable(false);
	    		simInput.setEnabled(false);
            		jbtStart.setEnabled(false);
	    		jbtPlay.setEnabled(true);
	    		jbtPrev.setEnabled(false);
	    		jbtNext.setEnabled(true);
	    		jbtCancel.setText("Cancel Simulation");
            		isExitAllowed = false;

            		StateList = new Vector();

	    		// The FA is read again on each Begin, so changes made to the workspace between
	    		// simulations are used.
	    		fa = workSpacePanel.getFa();
            		state = fa.getStartingState();
	    		StateList.addElement(state);
	    		workSpacePanel.setSelectedState(state);
            		workSpacePanel.repaint();

	    		if (input.length() > 0)
	    		{
				n = 0;	// Must not be omitted: necessary if simulation starts 
					// more than once.
				in = input.charAt(n);
				
				status.setText("Waiting for transition from state " + state.getName() + 
                					" on input " + in + " ... ");
	   		}
	   		
			else status.setText("Waiting for transition from state " + state.getName() + 
							" on empty string... ");
		    }
        }

	else if (e.getSource() == jbtNext) 
	{
			// Make the transition

            		if (input.length() > 0)
	    		{
	    			// Follows the transition for the current character from the last state on the
	    			// path. For "ab": after Begin the path is [start] with n 0; one press gives
	    			// [start, s1] with n 1; a second press gives [start, s1, s2] with n 2, which
	    			// equals the length and ends the run.
	    			state = fa.getTransition((State) StateList.lastElement(), in).getDestination();
	    			StateList.addElement(state);
	    			workSpacePanel.setSelectedState(state);
            			workSpacePanel.repaint();
				jbtPrev.setEnabled(true);		// Path has been taken, return is allowed
	    			n++;

	    			if (n < input.length())
	    			{
		    			in = input.charAt(n);
		        		status.setText("Waiting for transition from state " + state.getName() + 
		                      	                 " on input " + in + " ... ");
	    			}

			}
			
			// If reached end of input or input is just an empty string, check whether or not
			// the last state is an accepting one, then enter appropriate message.

            	if (input.length() == 0 || n == input.length())
            	{
			// An empty word is judged on the start state alone, because state still holds it from
			// Begin.
			String msg = state.getAcceptFlag() ? 
				"The input string is in the language of the FA." :

				"The input string is not accepted by the FA.";

	    		Icon msgIcon = new ImageIcon(state.getAcceptFlag() ? 
				"icons/checkmark.gif" : "icons/xmark.gif");
            
			JOptionPane.showMessageDialog(this, msg, "FA Simulation Result",
                		JOptionPane.INFORMATION_MESSAGE,
				msgIcon);

	    		// Initialise

            		status.setText("Waiting for another simulation");
		    	simInput.setEditable(true);
		    	simInput.setEnabled(true);
		    	jbtStart.setEnabled(true);
		    	jbtPlay.setEnabled(false);
		    	jbtPrev.setEnabled(false);
		    	jbtNext.setEnabled(false);
		    	jbtCancel.setText("Exit Simulation");
		    	isExitAllowed = true;
		    	setLocation(location);
		}	
	   }

	else if (e.getSource() == jbtPrev) // Return last transition
	{
		// Return one state  
	
		StateList.removeElementAt(StateList.size() - 1);
	    	state = (State) StateList.lastElement();
		// After the pop, n points back at the character whose transition was undone, so in is
		// reloaded from it. Prev is enabled only after at least one Next, so n never drops below 0
		// here.
		n--;
		
		if (StateList.size() == 1)		// If reached start, no more return allowed
			jbtPrev.setEnabled(false);

		in = input.charAt(n);
	
	        status.setText("Waiting for transition from state " + state.getName() + 
        		                      " on input " + in + " ... ");

											
	   	workSpacePanel.setSelectedState(state);
	    	workSpacePanel.repaint();
	}

	else if (e.getSource() == jbtPlay)
        {	
			// Make all the transitions one after another

			jbtPrev.setEnabled(false);
			jbtNext.setEnabled(false);

			// Play continues from n, so steps already taken with Next are kept and only the rest
			// of the word is consumed; for an empty word the loop does not run and the start state
			// decides.
			for (int i = n; i < input.length(); i++)
			{
	    			in = input.charAt(i);
	    			state = fa.getTransition((State) StateList.lastElement(), in).getDestination();
	    			StateList.addElement(state);
				workSpacePanel.setSelectedState(state);
				workSpacePanel.repaint();
			}

			// Enter final result message

			String msg = state.getAcceptFlag()? 
				"The input string is in the language of the FA." :
				"The input string is not accepted by the FA.";

	    		Icon msgIcon = new ImageIcon(state.getAcceptFlag() ? 
				"icons/checkmark.gif" : "icons/xmark.gif");

                        
			JOptionPane.showMessageDialog(this, msg, "FA Simulation Result",
                    			JOptionPane.INFORMATION_MESSAGE,
			   		msgIcon); 
	   		
			status.setText("Waiting for another simulation...");
	    		simInput.setEditable(true);
	    		simInput.setEnabled(true);
	    		jbtStart.setEnabled(true);
	    		jbtCancel.setText("Exit Simulation");
	    		isExitAllowed = true;
			jbtPlay.setEnabled(false);
	    		setLocation(location);	
	}
			
	else if (e.getSource() == jbtCancel)	// Cancel simulation
	{
		  	// Before Begin or after a finished run, this button hides the dialog; during a run it
		  	// only ends the simulation and restores the controls.
		  	if (isExitAllowed)
		      		setVisible(false);

		  	else 	{
			  		simInput.setEditable(true);
			  		simInput.setEnabled(true);
			  		jbtStart.setEnabled(true);
			  		jbtPlay.setEnabled(false);
			  		jbtPrev.setEnabled(false);
			  		jbtNext.setEnabled(false);
			  		jbtCancel.setText("Exit Simulation");
			  		isExitAllowed = true;
			  		setLocation(location);
				}
	}
    	}
	workSpacePanel.repaint();
    }
}
