package com.calnonia.yuliyuli.ui.city.tab
