/*
 * Serializable edge from a source state to a destination state, labelled with one input character
 * and an integer index.
 */
import java.io.Serializable;

public class Transition implements Serializable
{
	private State destination = null;
	private State source = null;
	private char input;
	private int index = 0;

	public Transition()
	{
	}

	/**
	 * The given State objects are stored by reference, so later changes to those states show
	 * through this transition.
	 */
	public Transition(State src, State dest, char alpha, int index)
	{
		source = src;
		destination = dest;
		input = alpha;
		this.index = index;
	}

	public void setDestination(State dest)
	{
		destination = dest;
	}

	public State getDestination()
	{
		return destination;
	}

	public void setIndex(int i)
	{
		index = i;
	}

	public int getIndex()
	{
		return index;
	}

	public void setInput(char i)
	{
		input = i;
	}

	public char getInput()
	{
		return input;
	}

	public void setSource(State src)
	{
		source = src;
	}

	public State getSource()
	{
		return source;
	}
}
