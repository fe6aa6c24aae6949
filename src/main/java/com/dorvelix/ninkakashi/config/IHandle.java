/*
 * Bridge the shared game code calls for platform services: toasts, GPGS sign-in, scores and
 * achievements, several ad and offer screens, purchase of a license or of gold by SKU, rating,
 * sharing, exit dialogs and a file handle resolver.
 */
package com.dorvelix.ninkakashi.config;

import com.rey.libgdx.ResourceFileHandleResolver;

public interface IHandle {
	void showToast(String text, int time);

	void loginGPGS();

	boolean getSignedInGPGS();

	void showBanner();

	void showStartAppAds();

	void showFull();

	void showStartappBaner(boolean show);

	void createStartAppBanner();

	void showExitDialogGame();

	void showExitDialogLicense();

	void showOffers();

	void rate();

	void more();

	void shareFacebook();

	void buyLiense();

	void buyGold(String CONS_SKU);

	void showTapjoyFullScreeen();

	void requestTapjoyEarned();

	ResourceFileHandleResolver getResolver();

	void submitScoreGPGS(int score);

	void getHightScoreGPGS();

	void getAchievementsGPGS();

	void unlockAchievementGPGS(String achievementId);

	boolean checkAvailableGPGS();

}
