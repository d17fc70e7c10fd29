import java.util.Random;

/***************************************
*	Random numbers for the menu animations.
*****************************************/
final class AnimationHelper
{
	private static final Random random = new Random();

	/***************************************
	 * A random whole number from 0 to n-1, each equally likely.
	 *****************************************/
	static int randomInt(int n)
	{
		return random.nextInt(n);
	}
}
