/*
 * Serializable automaton state holding a name, an accepting flag and a drawing position; the
 * coordinates stay (0, 0) until setCoordinates is called.
 */
import java.io.Serializable;

public class State implements Serializable
{
	private String name;
	private boolean acceptFlag;
	private int x=0, y=0;

	

	/**
	 * The no-argument form names the state q0 and marks it non-accepting.
	 */
	public State()
	{
		name = "q0";
		acceptFlag = false;
	}

	public State(String s)
	{
		name = s;
		acceptFlag = false;
	}

	public State(String s, boolean b)
	{
		name = s;
		acceptFlag = b;
	}

	public void setAcceptFlag(boolean b)
	{
		acceptFlag = b;
	}

	public boolean getAcceptFlag()
	{
		return acceptFlag;
	}

	public void setCoordinates(int i, int j)
	{
		x = i;
		y = j;
	}

	public void setName(String s)
	{
		name = s;
	}

	public String getName()
	{
		return name;
	}

	public int getX()
	{
		return x;
	}

	public int getY()
	{
		return y;
	}
}
