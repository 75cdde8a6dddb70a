package com.veldefen.atas.framework.markets;

/**
 * Listener receiving notifications about an {@link InterestHandle2}.
 */
public interface StudyInterestListener {

	/**
	 * @param handle
	 *            Handle the notification is about.
	 */
	public void onAttached(InterestHandle2 handle);

	/**
	 * @param handle
	 *            Handle the notification is about.
	 */
	public void onDetached(InterestHandle2 handle);

	/**
	 * @param handle
	 *            Handle the notification is about.
	 */
	public void onUpdate(InterestHandle2 handle);

	/**
	 * @param handle
	 *            Handle the notification is about.
	 */
	public void onRemoved(InterestHandle2 handle);
}
