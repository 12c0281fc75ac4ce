package com.calnonia.yuliyuli.ui.shell
