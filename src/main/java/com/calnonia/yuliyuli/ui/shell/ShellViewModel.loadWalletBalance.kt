package com.calnonia.yuliyuli.ui.shell

private suspend fun ShellViewModel.loadWalletBalance() {
    val userId = userRepository.userId.value
    // Nothing to load without a user id
    if (userId == 0L) return
    // If the balance can't be parsed, 0.0 is shown. A failed result leaves the balance unchanged.
    val result = shellRepository.remoteDataSource.getWalletBalance(userId.toString())
    if (result.isSuccess) {
        result.data?.let { data ->
            updateState { copy(balance = data.totalBalance.toDoubleOrNull() ?: 0.0) }
        }
    }
}
