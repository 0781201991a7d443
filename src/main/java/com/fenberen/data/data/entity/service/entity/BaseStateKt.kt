package com.fenberen.data.data.entity.service.entity
