/***************************************
*	Built once in GameCanvas's static block.
*	Nothing reads it, so it holds nothing.
*****************************************/
final class StartupHelper
{
}
