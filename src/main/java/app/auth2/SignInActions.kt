package app.auth2

/** Signs in on this device when the entered first name matches the device's profile (DeviceSignIn). */
suspend fun saveFirstName(viewModel: AuthViewModel, firstName: String) = DeviceSignIn(viewModel, firstName)()

/** Restores the account with this recovery code onto this device (RecoverByCode). */
suspend fun verifyRecoveryCode(viewModel: AuthViewModel, code: String) = RecoverByCode(viewModel, code)()

/** Restores the account that set this recovery e-mail onto this device (RecoverByEmail). */
suspend fun sendRecoveryEmail(viewModel: AuthViewModel, email: String) = RecoverByEmail(viewModel, email)()
