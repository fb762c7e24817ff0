/*
 * Seven day codes ordered SU to SA, so SU has ordinal 0.
 */
package unnamed;

public enum WeekDay
{
	SU,
	MO,
	TU,
	WE,
	TH,
	FR,
	SA;

	WeekDay()
	{
	}
}
