package com.calnonia.yuliyuli.ui.roledetail.viewmodel

// Kinds of RoleStateMapper.kt that nothing in the built tree constructs (moved whole, out of the build):
// they copy fields FreshNewsState / ShellState do not have.
/*
            5 -> (o as FreshNewsState).copy(isLoading = true)
            6 -> (o as FreshNewsState).copy(isLoading = false)
            7 -> (o as FreshNewsState).copy(errorMessage = null)
            8 -> (o as FreshNewsState).copy(selectedItem = null)
            9 -> (o as FreshNewsState).copy(selectedItem = null)
            28 -> (o as ShellState).copy(showDialog = true)
            else -> (o as ShellState).copy(showDialog = false)
*/
