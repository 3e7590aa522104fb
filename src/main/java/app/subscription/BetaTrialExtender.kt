/*
 * Syncs the trial manager, requests a beta-trial extension, then calls startBetaTrial.
 */
package app.subscription

suspend fun SubscriptionViewModel.extendBetaTrial() {
    betaTrialManager.sync()
    subscriptionRepository.activateBetaTrial("extend")
    startBetaTrial()
}
